/*
 * Acts as a one-argument function whose job is chosen by the classId given at construction. With
 * classId 0 it is a provider body: it receives a DirectDI and returns a new AddInvoiceInteractor
 * wired to the untagged AccountingDocumentsRepository. Any other classId makes it a module body:
 * it receives a DI.MainBuilder, registers a SaleListDataSource factory and a ScreenObserver
 * provider for the sale list, and returns Unit. The provider it registers delegates to
 * UsecasesModuleExternalSyntheticLambda97 with classId 1, which resolves the factory registered
 * here.
 */
package com.evtera.application.android.cabinet.di;

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragment;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentExternalSyntheticLambda9;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2InlinedBindDefault1;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2InlinedBindDefault2;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2InlinedContexted1;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2InlinedContexted2;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2InlinedFactory1;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2InlinedFactory2;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragmentDependenciesLambda2InlinedProvider1;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListPresenter;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListScreen;
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.datasource.SaleListDataSource;
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddInvoiceInteractor;
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.kodein.di.DI;
import org.kodein.di.DirectDI;
import org.kodein.di.bindings.Factory;
import org.kodein.di.bindings.Provider;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;

public final class UsecasesModuleExternalSyntheticLambda96 implements Function1 {
    /**
     * The classId is fixed for the life of the instance, so one object always runs the same
     * branch.
     */
    public UsecasesModuleExternalSyntheticLambda96(int i) {
        this.classId = i;
    }

    // 0: AddInvoiceInteractor provider; otherwise: sale list bindings
    public final int classId;

    @Override
    public final Object invoke(Object obj) {
        // Every value other than 0, negative ones included, falls into the sale list branch; for
        // example classId 5 behaves exactly like 1.
        switch (this.classId) {
            case 0:
                DirectDI bind = (DirectDI) obj;
                // A null receiver throws here before any lookup is attempted.
                Intrinsics.checkNotNullParameter(bind, "$this$bindProvider");
                // The null tag means only an untagged AccountingDocumentsRepository binding
                // matches, and each call constructs a new interactor.
                return new AddInvoiceInteractor((AccountingDocumentsRepository) bind.getDirectDI().Instance(
                        new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new UsecasesModuleRegisterAccountingDocumentsUsecasesLambda103InlinedInstanceDefault1().getSuperType()),
                        AccountingDocumentsRepository.class), null));
            default:
                // The argument is cast to DI.MainBuilder, so any other builder type fails with a
                // ClassCastException.
                DI.Builder builder = (DI.MainBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "<this>");
                // Binds SaleListDataSource with no tag and no explicit override flag; the key
                // pairs the generic type captured by the TypeReference subclass with the raw
                // class.
                DI.Builder.TypeBinder bind2 = builder.Bind(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2InlinedBindDefault1().getSuperType()), SaleListDataSource.class), null, null);
                // The factory needs a SaleListFragment context and a SearchParams argument to
                // yield a SaleListDataSource; SaleListFragmentExternalSyntheticLambda9 performs
                // the construction.
                bind2.with(new Factory(
                        new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2InlinedContexted1().getSuperType()), SaleListFragment.class),
                        new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2InlinedFactory1().getSuperType()), SearchParams.class),
                        new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2InlinedFactory2().getSuperType()), SaleListDataSource.class),
                        new SaleListFragmentExternalSyntheticLambda9()));
                // The key is ScreenObserver while the provider creates SaleListPresenter in a
                // SaleListScreen context, so the presenter is obtained by requesting
                // ScreenObserver; the creator depends on the factory bound just above.
                builder.Bind(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2InlinedBindDefault2().getSuperType()), ScreenObserver.class), null, null).with(new Provider(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2InlinedContexted2().getSuperType()), SaleListScreen.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SaleListFragmentDependenciesLambda2InlinedProvider1().getSuperType()), SaleListPresenter.class), new UsecasesModuleExternalSyntheticLambda97(1)));
                // The registrations are the only effect of this branch, so it returns Unit.
                return Unit.INSTANCE;
        }
    }
}
