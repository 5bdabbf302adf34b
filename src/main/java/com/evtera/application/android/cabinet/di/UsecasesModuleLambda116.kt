/*
 * Serves two registrations, chosen by classId. With 0 it builds a GetInvoiceListInteractor from
 * the untagged AccountingDocumentsRepository. With any other value it treats the argument as a
 * Kodein module builder and adds the invoice list bindings. The bindings chain together: the
 * ScreenObserver provider runs UsecasesModuleLambda118 with classId 1. That code asks the
 * container for a SearchParams-to-InvoiceListDataSource factory, the same argument and result
 * types bound by the Factory here.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListDataSourceFactory
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListScreen
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.InvoiceListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceListInteractor
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.bindings.BindingDI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.type.generic

class UsecasesModuleLambda116(
	val classId: Int,
) : Function1<Any?, Any?> {
	// classId selects which of the merged bindings this instance creates
	@Suppress("UNCHECKED_CAST")
	override fun invoke(value: Any?): Any? = when (classId) {
		0 -> {
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<AccountingDocumentsRepository>(), null)
			GetInvoiceListInteractor(repository)
		}
		else -> {
			val builder = value as DI.MainBuilder
			// Factory binding keyed by SearchParams with context InvoiceListFragment. Each call
			// with parameters runs InvoiceListDataSourceFactory to produce a new
			// InvoiceListDataSource.
			builder.Bind(generic<InvoiceListDataSource>(), null, null) with Factory(
				generic<InvoiceListFragment>(),
				generic<SearchParams>(),
				generic<InvoiceListDataSource>(),
				InvoiceListDataSourceFactory() as (BindingDI<InvoiceListFragment>.(SearchParams) -> InvoiceListDataSource),
			)
			// Bound as a Provider, so each lookup of ScreenObserver in an InvoiceListScreen
			// context creates a new InvoiceListPresenter.
			builder.Bind(generic<ScreenObserver>(), null, null) with Provider(
				generic<InvoiceListScreen>(),
				generic<InvoiceListPresenter>(),
				UsecasesModuleLambda118(1) as (NoArgBindingDI<InvoiceListScreen>.() -> InvoiceListPresenter),
			)
			// This branch only registers bindings, so it returns Unit to satisfy the Any? result.
			Unit
		}
	}
}
