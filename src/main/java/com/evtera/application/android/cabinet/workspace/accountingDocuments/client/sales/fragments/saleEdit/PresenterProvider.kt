/*
 * Builds a SaleEditPresenter inside a Kodein binding. The binding's context is taken as the
 * screen, every interactor and the error handler are pulled from directDI, and all of them are
 * passed to the presenter by named argument.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientAutocompleteListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ReplaceSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSaleInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Typed as a function from the binding scope to the presenter, so it can be handed to Kodein where
 * such a lambda is expected.
 */
class PresenterProvider : Function1<NoArgBindingDI<*>, SaleEditPresenter> {

    override fun invoke(it: NoArgBindingDI<*>): SaleEditPresenter {
        // The cast throws ClassCastException if the binding is resolved under a context that is
        // not a SaleEditScreen, so it must be resolved only under such a context.
        val screen = it.context as SaleEditScreen

        // Each lookup fails at resolution if no binding for that type is registered in the
        // container.
        val getSaleEditInteractor = it.directDI.instance<GetSaleInteractor>()
        val getClientDetailInteractor = it.directDI.instance<GetClientDetailInteractor>()
        val getInvoiceDetailInteractor = it.directDI.instance<GetInvoiceInteractor>()
        val getOrganizationInfoInteractor = it.directDI.instance<GetOrganizationInfoInteractor>()
        // Despite its name, this holds a GetContractInteractor and is passed as
        // getContractInteractor.
        val getContractListInteractor = it.directDI.instance<GetContractInteractor>()
        val replaceSelectedProductListInteractor = it.directDI.instance<ReplaceSelectedProductListInteractor>()
        val getSelectedProductListInteractor = it.directDI.instance<GetSelectedProductListInteractor>()
        // Despite its name, this is the GetContractListInteractor, passed as
        // getContractListInteractor.
        val getContractAutocompleteListInteractor = it.directDI.instance<GetContractListInteractor>()
        val invoiceAutocompleteListInteractor = it.directDI.instance<GetInvoiceListInteractor>()
        val getClientAutocompleteListInteractor = it.directDI.instance<GetClientAutocompleteListInteractor>()
        val addSaleInteractor = it.directDI.instance<AddSaleInteractor>()
        val updateSaleInteractor = it.directDI.instance<UpdateSaleInteractor>()
        // Only the ErrorHandler bound under the ALL tag of ErrorHandlerModule is taken; an
        // untagged or differently tagged binding is not used here.
        val errorHandler = it.directDI.instance<ErrorHandler>(tag = ErrorHandlerModule.ErrorHandlerType.ALL)

        // Named arguments tie each value to its parameter, so the order here need not follow the
        // constructor's declaration order.
        return SaleEditPresenter(
            screen = screen,
            getSaleInteractor = getSaleEditInteractor,
            getClientDetailInteractor = getClientDetailInteractor,
            getInvoiceInteractor = getInvoiceDetailInteractor,
            getOrganizationInfoInteractor = getOrganizationInfoInteractor,
            getContractInteractor = getContractListInteractor,
            replaceSelectedProductListInteractor = replaceSelectedProductListInteractor,
            getSelectedProductListInteractor = getSelectedProductListInteractor,
            getContractListInteractor = getContractAutocompleteListInteractor,
            getInvoiceListInteractor = invoiceAutocompleteListInteractor,
            getClientAutocompleteListInteractor = getClientAutocompleteListInteractor,
            addSaleInteractor = addSaleInteractor,
            updateSaleInteractor = updateSaleInteractor,
            errorHandler = errorHandler
        )
    }
}
