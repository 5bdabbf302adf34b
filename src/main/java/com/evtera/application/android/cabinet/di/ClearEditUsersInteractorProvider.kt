/*
 * Creates the clear-edit-users interactor, resolving its only constructor argument from the DI
 * container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.ClearEditUsersInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val ClearEditUsersInteractorProvider: DirectDI.() -> ClearEditUsersInteractor = {
    ClearEditUsersInteractor(instance())
}
