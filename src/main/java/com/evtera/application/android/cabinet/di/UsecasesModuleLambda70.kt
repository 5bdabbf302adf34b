/*
 * Either builds a GetContractsDocsChangesInteractor from the untagged ClosingDocsRepository in a
 * DirectDI container (classId 0) or, for any other classId, registers on a DI.MainBuilder a
 * binding that answers ScreenObserver requests with an EditInvoicePresenter. The builder branch
 * returns whatever binder.with returns.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoicePresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceScreen
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetContractsDocsChangesInteractor
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda70(val classId: Int): Function1<Any, Any> {
  override fun invoke(p1: Any): Any = when (classId) {
    0 -> run {
      val di: DirectDIAware = p1 as DirectDI
      GetContractsDocsChangesInteractor(
          di.directDI.Instance(generic<ClosingDocsRepository>(), tag = null)
        )
    }
    else -> run {
      // p1 must be the main builder itself; anything else fails the cast with ClassCastException.
      val builder: DI.Builder = p1 as DI.MainBuilder
      // Binds ScreenObserver to an EditInvoicePresenter provider in the EditInvoiceScreen context
      val binder = builder.Bind(generic<ScreenObserver>(), null, null)
      // The context type ties the binding to retrievals made in an EditInvoiceScreen context.
      val contextType = generic<EditInvoiceScreen>()
      // The creator is UsecasesModuleProvider64.provider2, which builds the presenter with the
      // ErrorHandler bound under the ALL tag.
      val creator: NoArgBindingDI<EditInvoiceScreen>.() -> EditInvoicePresenter = UsecasesModuleProvider64.provider2
      // A Provider binding runs the creator on each retrieval, so every request yields a new
      // EditInvoicePresenter rather than a shared one.
      binder.with(Provider(contextType,
          generic<EditInvoicePresenter>(), creator))
    }
  }
}
