/*
 * Wires the invoice detail screen: one lambda makes the prepayment interactor, and a module binds
 * a ScreenObserver. Retrieving that observer needs a DetailInvoiceScreen as context, and the
 * presenter receives it as its screen.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoicePresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceScreen
import com.evtera.application.cabinet.domain.useCase.GetPrepaymentInteractor
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Builds a new prepayment interactor on each call and resolves its lone dependency by type.
 */
val DetailInvoicePrepaymentProvider: DirectDI.() -> GetPrepaymentInteractor = {
    GetPrepaymentInteractor(instance())
}

// The invoice detail screen is observed by a presenter created for that screen's context.
val DetailInvoiceDependencies: DI.MainBuilder.() -> Unit = {
    bind<ScreenObserver>() with contexted<DetailInvoiceScreen>().provider {
        // As a provider binding, each retrieval makes a new presenter. The error handler is the
        // one bound under the ALL tag, and the rest match by parameter type.
        DetailInvoicePresenter(
            screen = context,
            getContractInteractor = instance(),
            getClientDetailInteractor = instance(),
            getOrganizationInfoInteractor = instance(),
            getInvoiceInteractor = instance(),
            createPrintedFormInteractor = instance(),
            rxPermissions = instance(),
            messageService = instance(),
            updateInvoiceInteractor = instance(),
            errorHandler = instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL),
        )
    }
}
