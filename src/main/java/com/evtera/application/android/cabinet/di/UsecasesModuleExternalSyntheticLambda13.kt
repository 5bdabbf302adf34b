/*
 * Creates a GetSalesInfoInteractor whenever invoke runs, wiring in a SalesInfoRepository resolved
 * from the supplied DirectDI.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.SalesInfoRepository
import com.evtera.application.cabinet.domain.useCase.GetSalesInfoInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda13 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // The repository is resolved by type with no tag, so a SalesInfoRepository bound only
        // under a tag will not satisfy this lookup.
        return GetSalesInfoInteractor(
            aware.directDI.Instance(
                generic<SalesInfoRepository>(),
                null
            )
        )
    }
}
