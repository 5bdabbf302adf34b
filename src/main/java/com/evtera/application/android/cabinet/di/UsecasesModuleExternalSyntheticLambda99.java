/*
 * Serves as a provider body: each invocation receives a DirectDI and returns a new
 * GetProductListInteractor built on the AccountingDocumentsRepository resolved with a null tag, so
 * only an untagged repository binding is used.
 */
package com.evtera.application.android.cabinet.di;

import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository;
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetProductListInteractor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.kodein.di.DirectDI;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;

public final class UsecasesModuleExternalSyntheticLambda99 implements Function1 {
    public final Object invoke(Object obj) {
        DirectDI bind = (DirectDI) obj;
        // A null receiver throws here before the repository lookup.
        Intrinsics.checkNotNullParameter(bind, "$this$bindProvider");
        return new GetProductListInteractor((AccountingDocumentsRepository) bind.getDirectDI().Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new UsecasesModuleRegisterAccountingDocumentsUsecasesLambda106InlinedInstanceDefault1().getSuperType()), AccountingDocumentsRepository.class), null));
    }
}
