/*
 * Creates the edit-users interactor, with its only constructor argument resolved from the DI
 * container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetEditUsersInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val GetEditUsersInteractorProvider: DirectDI.() -> GetEditUsersInteractor = {
    GetEditUsersInteractor(instance())
}
