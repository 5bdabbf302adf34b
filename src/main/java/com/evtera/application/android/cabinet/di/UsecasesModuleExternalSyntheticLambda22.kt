/*
 * Creates a RestorePasswordInteractor from the RestorePasswordService bound in the given Kodein
 * DirectDI. Input of any other type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.service.RestorePasswordService
import com.evtera.application.cabinet.domain.useCase.RestorePasswordInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda22 : Function1<Any, Any> {
    override fun invoke(input: Any): Any =
        RestorePasswordInteractor((input as DirectDI).instance<RestorePasswordService>())
}
