/*
 * Builds one of two objects from a Kodein container, picked by the integer given at construction.
 * With 0, the input is cast to DirectDI and a GetContractActionsHistoryInteractor is made from the
 * bound ContractActionsHistoryRepository. With any other value, the input is cast to
 * NoArgBindingDI and a DetailInvoicePresenter is built from its context and nine resolved
 * dependencies.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoicePresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceScreen
import com.evtera.application.cabinet.domain.repository.ContractActionsHistoryRepository
import com.evtera.application.cabinet.domain.useCase.GetContractActionsHistoryInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.CreatePrintedFormInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateInvoiceInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.tbruyelle.rxpermissions3.RxPermissions
import org.kodein.di.DirectDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda2(
    val `$id`: Int,
) : Function1<Any, Any> {
    /**
     * The input is typed Any, so the caller must pass the container type that matches the id. For
     * example, a DirectDI given with id 1 fails the cast with ClassCastException.
     */
    override fun invoke(input: Any): Any = when(`$id`) {
        0 -> GetContractActionsHistoryInteractor((input as DirectDI).instance<ContractActionsHistoryRepository>())
        else -> {
            val di = input as NoArgBindingDI<*>
            // The binding's context becomes the presenter's screen, so it must be a
            // DetailInvoiceScreen. The ErrorHandler is looked up by the ALL tag, so an untagged
            // binding will not satisfy it.
            DetailInvoicePresenter(
                di.context as DetailInvoiceScreen,
                di.instance<GetContractInteractor>(),
                di.instance<GetClientDetailInteractor>(),
                di.instance<GetOrganizationInfoInteractor>(),
                di.instance<GetInvoiceInteractor>(),
                di.instance<CreatePrintedFormInteractor>(),
                di.instance<RxPermissions>(),
                di.instance<MessageService>(),
                di.instance<UpdateInvoiceInteractor>(),
                di.instance<ErrorHandler>(ErrorHandlerModule.ErrorHandlerType.ALL),
            )
        }
    }
}
