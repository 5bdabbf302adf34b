/*
 * Holds three Kodein binding lambdas. The first builds a SyncFeedThreadInteractor from a
 * FeedThreadRepository. The second builds an EditInvoicePresenter for an EditInvoiceScreen
 * context. The third registers a ScreenObserver binding. That third lambda reuses
 * UsecasesModuleProvider65.provider2, so login presenter construction lives in that object and
 * this one only ties it to the LoginScreen context. None of the lambdas do anything until they are
 * run: provider3 must be applied inside a DI.Builder, and provider2 runs under a NoArgBindingDI
 * whose context is the screen being served.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.authenticator.login.LoginScreen
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoicePresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceScreen
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientAutocompleteListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ReplaceSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedThreadInteractor
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

object UsecasesModuleProvider64 {
    /**
     * The receiver is DirectDI, so the repository is looked up each time the lambda is invoked,
     * not when this object is initialized.
     */
    val provider1: DirectDI.() -> SyncFeedThreadInteractor = { SyncFeedThreadInteractor(instance<FeedThreadRepository>()) }
    /**
     * context is the EditInvoiceScreen the binding was requested for and is passed first. The
     * thirteen other arguments are resolved on every call, in the order the presenter's
     * constructor takes them. The ErrorHandler is picked from its bindings by the ALL tag.
     */
    val provider2: NoArgBindingDI<EditInvoiceScreen>.() -> EditInvoicePresenter = { EditInvoicePresenter(context, instance<GetClientAutocompleteListInteractor>(), instance<ChangesClientDetailInteractor>(), instance<GetContractListInteractor>(), instance<AddInvoiceInteractor>(), instance<UpdateInvoiceInteractor>(), instance<GetOrganizationInfoInteractor>(), instance<GetInvoiceInteractor>(), instance<GetClientDetailInteractor>(), instance<GetContractInteractor>(), instance<ReplaceSelectedProductListInteractor>(), instance<GetSelectedProductListInteractor>(), instance<GetSaleInteractor>(), instance<ErrorHandler>(tag = ErrorHandlerModule.ErrorHandlerType.ALL)) }

    // Binds the screen observer to a login presenter created for each login screen context
    val provider3: DI.Builder.() -> Unit = { bind<ScreenObserver>() with contexted<LoginScreen>().provider(UsecasesModuleProvider65.provider2) }
}
