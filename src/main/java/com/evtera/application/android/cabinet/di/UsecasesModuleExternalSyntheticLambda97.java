/*
 * Runs one of two provider bodies chosen by classId. With classId 0 it receives a DirectDI and
 * returns a new UpdateInvoiceInteractor built on the untagged AccountingDocumentsRepository. Any
 * other classId builds a SaleListPresenter for the ScreenObserver provider that
 * UsecasesModuleExternalSyntheticLambda96 registers, combining the SaleListScreen context, a
 * SearchParams-to-SaleListDataSource factory function and the ErrorHandler tagged ALL.
 */
package com.evtera.application.android.cabinet.di;

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2Lambda1InlinedFactoryDefault1;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2Lambda1InlinedFactoryDefault2;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2Lambda1InlinedInstance1;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListPresenter;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListScreen;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.datasource.SaleListDataSource;
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateInvoiceInteractor;
import com.evtera.library.commons.errorHandler.ErrorHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.kodein.di.DirectDI;
import org.kodein.di.bindings.NoArgBindingDI;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;

public final class UsecasesModuleExternalSyntheticLambda97 implements Function1 {
    public UsecasesModuleExternalSyntheticLambda97(int i) {
        this.classId = i;
    }

    // 0: UpdateInvoiceInteractor provider; otherwise: SaleListPresenter provider
    public final int classId;

    @Override 
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                DirectDI bind = (DirectDI) obj;
                Intrinsics.checkNotNullParameter(bind, "$this$bindProvider");
                // The null tag means only an untagged repository binding matches; each call
                // constructs a new interactor.
                return new UpdateInvoiceInteractor((AccountingDocumentsRepository) bind.getDirectDI().Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new UsecasesModuleRegisterAccountingDocumentsUsecasesLambda104InlinedInstanceDefault1().getSuperType()), AccountingDocumentsRepository.class), null));
            default:
                NoArgBindingDI provider = (NoArgBindingDI) obj;
                // A null receiver throws here, before the context is read.
                Intrinsics.checkNotNullParameter(provider, "$this$provider");
                // The cast to SaleListScreen holds because the provider is registered with that
                // context type; provider.Factory hands the presenter a function from SearchParams
                // to SaleListDataSource backed by the factory bound in
                // UsecasesModuleExternalSyntheticLambda96, not a single data source; the
                // ErrorHandler lookup uses the ALL tag, so an untagged ErrorHandler binding does
                // not satisfy it.
                return new SaleListPresenter((SaleListScreen) provider.getContext(), provider.Factory(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2Lambda1InlinedFactoryDefault1().getSuperType()), SearchParams.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2Lambda1InlinedFactoryDefault2().getSuperType()), SaleListDataSource.class), null), (ErrorHandler) provider.getDirectDI().Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2Lambda1InlinedInstance1().getSuperType()), ErrorHandler.class), ErrorHandlerModule.ErrorHandlerType.ALL));
        }
    }
}
