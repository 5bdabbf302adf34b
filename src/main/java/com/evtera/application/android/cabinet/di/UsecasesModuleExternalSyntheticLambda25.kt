/*
 * Creates an UpdateUserInfoInteractor from the UpdateUserInfoService bound in the given Kodein
 * DirectDI. Input of any other type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.service.UpdateUserInfoService
import com.evtera.application.cabinet.domain.useCase.UpdateUserInfoInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda25 : Function1<Any, Any> {
    override fun invoke(input: Any): Any =
        UpdateUserInfoInteractor((input as DirectDI).instance<UpdateUserInfoService>())
}
