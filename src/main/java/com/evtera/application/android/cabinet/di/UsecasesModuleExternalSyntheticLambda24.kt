/*
 * Creates an UpdateOrganizationUserInteractor from the UpdateUserOrganizationService bound in the
 * given Kodein DirectDI. Input of any other type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.service.UpdateUserOrganizationService
import com.evtera.application.cabinet.domain.useCase.UpdateOrganizationUserInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda24 : Function1<Any, Any> {
    override fun invoke(input: Any): Any =
        UpdateOrganizationUserInteractor((input as DirectDI).instance<UpdateUserOrganizationService>())
}
