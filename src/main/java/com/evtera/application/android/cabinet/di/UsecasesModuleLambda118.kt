/*
 * Creates one of two objects, chosen by classId. With 0 it builds a ChangesClientDetailInteractor
 * over the untagged AccountingDocumentsRepository. With any other value it builds an
 * InvoiceListPresenter for the screen in the binding's context. UsecasesModuleLambda116 registers
 * an instance with classId 1 as its ScreenObserver provider, so the second branch runs on each
 * such lookup.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListScreen
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.InvoiceListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.DirectDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

class UsecasesModuleLambda118(
	val classId: Int,
) : Function1<Any?, Any?> {
	// classId selects which of the merged bindings this instance creates
	override fun invoke(value: Any?): Any? = when (classId) {
		0 -> {
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<AccountingDocumentsRepository>(), null)
			ChangesClientDetailInteractor(repository)
		}
		else -> {
			val di = value as NoArgBindingDI<*>
			val screen = di.context as InvoiceListScreen
			// Obtains a function from SearchParams to InvoiceListDataSource rather than one data
			// source, so a source is produced for each call with parameters.
			val dataSourceFactory = di.Factory(generic<SearchParams>(), generic<InvoiceListDataSource>())
			val errorHandler = di.directDI.Instance(generic<ErrorHandler>(), ErrorHandlerModule.ErrorHandlerType.ALL)
			InvoiceListPresenter(screen, dataSourceFactory, errorHandler)
		}
	}
}
