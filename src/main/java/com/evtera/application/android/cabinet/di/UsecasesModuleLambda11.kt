/*
 * Kodein creation body: it casts its argument to DirectDI, resolves GeneralInfoRepository and
 * returns a new GetGeneralInfoInteractor on each call.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.GeneralInfoRepository
import com.evtera.application.cabinet.domain.useCase.GetGeneralInfoInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleLambda11 : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Other argument types throw ClassCastException.
        val directDI = p1 as DirectDI
        return GetGeneralInfoInteractor(directDI.instance<GeneralInfoRepository>())
    }
}
