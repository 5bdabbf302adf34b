/*
 * Creates a SetPushSettingsInteractor from the UserRepository bound in the given Kodein DirectDI.
 * Input of any other type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.UserRepository
import com.evtera.application.cabinet.domain.useCase.SetPushSettingsInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda26 : Function1<Any, Any> {
    override fun invoke(input: Any): Any =
        SetPushSettingsInteractor((input as DirectDI).instance<UserRepository>())
}
