/*
 * Creates an AddNewOfferInteractor from the AddNewOfferRepository bound in the given Kodein
 * DirectDI. Input of any other type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.AddNewOfferRepository
import com.evtera.application.cabinet.domain.useCase.AddNewOfferInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda21 : Function1<Any, Any> {
    override fun invoke(input: Any): Any =
        AddNewOfferInteractor((input as DirectDI).instance<AddNewOfferRepository>())
}
