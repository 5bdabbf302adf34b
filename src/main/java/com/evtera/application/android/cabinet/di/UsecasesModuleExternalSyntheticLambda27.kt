/*
 * Creates a GetUsersInteractor from the OrganizationUserRepository bound in the given Kodein
 * DirectDI. Input of any other type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.useCase.GetUsersInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda27 : Function1<Any, Any> {
    override fun invoke(input: Any): Any =
        GetUsersInteractor((input as DirectDI).instance<OrganizationUserRepository>())
}
