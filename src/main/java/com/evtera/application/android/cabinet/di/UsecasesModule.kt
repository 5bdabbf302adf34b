/*
 * Registers the accounting-documents use cases with Kodein so that each interactor is built on
 * demand from one injected dependency. registerAccountingDocumentsUsecases adds one provider
 * binding per interactor type to the DI.Builder it is handed, and module is a separately built
 * DI.Module named "Usecases". Provider bindings create a new interactor on every retrieval, so
 * callers never share an interactor object. Dependencies are resolved only when an interactor is
 * requested, so registration order does not matter, but each constructor's dependency must be
 * bound in the same container by then.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddClientInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddContractInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddInvoiceInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddSaleInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddSelectedProductListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.CreatePrintedFormInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientAutocompleteListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientByInnInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetProductListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetUnitListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.RemoveSelectedProductListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ReplaceSelectedProductListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateContractInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateInvoiceInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSaleInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSelectedProductListInteractor;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UploadContractFilesInteractor;

import org.kodein.di.DI;
import org.kodein.di.bindProvider;
import org.kodein.di.instance;

/**
 * Holds no state of its own and only exposes the module value and the registration function.
 */
object UsecasesModule {

    /**
     * Built once when the object is first accessed, with UsecasesModuleLambda0 as its init body.
     */
    val module = DI.Module("Usecases", init = UsecasesModuleLambda0())

    @JvmStatic
    fun registerAccountingDocumentsUsecases(builder: DI.Builder) {
        // Each instance() call takes its type from the constructor parameter it fills, so changing
        // a constructor's parameter type changes which binding is looked up.
        builder.bindProvider<GetOrganizationInfoInteractor> {
            GetOrganizationInfoInteractor(instance())
        }
        // Kodein rejects a second binding for the same type in one container unless overriding is
        // allowed, so calling this function twice on one builder fails.
        builder.bindProvider<GetClientListInteractor> {
            GetClientListInteractor(instance())
        }
        builder.bindProvider<GetClientAutocompleteListInteractor> {
            GetClientAutocompleteListInteractor(instance())
        }
        builder.bindProvider<GetClientByInnInteractor> {
            GetClientByInnInteractor(instance())
        }
        builder.bindProvider<AddClientInteractor> {
            AddClientInteractor(instance())
        }
        builder.bindProvider<GetClientDetailInteractor> {
            GetClientDetailInteractor(instance())
        }
        builder.bindProvider<GetInvoiceListInteractor> {
            GetInvoiceListInteractor(instance())
        }
        // A missing dependency shows up when the interactor is requested, not when this function
        // runs, because these lambdas only execute on retrieval.
        builder.bindProvider<GetContractListInteractor> {
            GetContractListInteractor(instance())
        }
        builder.bindProvider<ChangesClientDetailInteractor> {
            ChangesClientDetailInteractor(instance())
        }
        builder.bindProvider<GetSaleListInteractor> {
            GetSaleListInteractor(instance())
        }
        builder.bindProvider<GetInvoiceInteractor> {
            GetInvoiceInteractor(instance())
        }
        builder.bindProvider<GetContractInteractor> {
            GetContractInteractor(instance())
        }
        builder.bindProvider<GetUnitListInteractor> {
            GetUnitListInteractor(instance())
        }
        // Two retrievals of AddInvoiceInteractor give two different objects, although the
        // dependency injected into them may be shared if it is bound as a singleton.
        builder.bindProvider<AddInvoiceInteractor> {
            AddInvoiceInteractor(instance())
        }
        builder.bindProvider<UpdateInvoiceInteractor> {
            UpdateInvoiceInteractor(instance())
        }
        builder.bindProvider<CreatePrintedFormInteractor> {
            CreatePrintedFormInteractor(instance())
        }
        builder.bindProvider<GetProductListInteractor> {
            GetProductListInteractor(instance())
        }
        // The selected-product interactors are separate bindings, so whether they see the same
        // selection depends on the dependency each one resolves and not on anything here.
        builder.bindProvider<AddSelectedProductListInteractor> {
            AddSelectedProductListInteractor(instance())
        }
        builder.bindProvider<UpdateSelectedProductListInteractor> {
            UpdateSelectedProductListInteractor(instance())
        }
        builder.bindProvider<ReplaceSelectedProductListInteractor> {
            ReplaceSelectedProductListInteractor(instance())
        }
        builder.bindProvider<GetSelectedProductListInteractor> {
            GetSelectedProductListInteractor(instance())
        }
        builder.bindProvider<RemoveSelectedProductListInteractor> {
            RemoveSelectedProductListInteractor(instance())
        }
        // UploadContractFilesInteractor, AddContractInteractor and UpdateContractInteractor are
        // bound independently, so any sequencing between uploading files and saving a contract is
        // left to their callers.
        builder.bindProvider<UploadContractFilesInteractor> {
            UploadContractFilesInteractor(instance())
        }
        builder.bindProvider<AddContractInteractor> {
            AddContractInteractor(instance())
        }
        builder.bindProvider<UpdateContractInteractor> {
            UpdateContractInteractor(instance())
        }
        // The sale bindings close the list. Adding an interactor means adding another bindProvider
        // call in this function, and its constructor's dependencies must be resolvable in the
        // container.
        builder.bindProvider<GetSaleInteractor> {
            GetSaleInteractor(instance())
        }
        builder.bindProvider<AddSaleInteractor> {
            AddSaleInteractor(instance())
        }
        builder.bindProvider<UpdateSaleInteractor> {
            UpdateSaleInteractor(instance())
        }
    }
}
