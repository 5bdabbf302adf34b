/*
 * Creates the interactor for selected-organization changes, resolving its one constructor argument
 * from the DI container by parameter type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.SelectedOrganizationChangedInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val SelectedOrganizationChangedInteractorProvider: DirectDI.() -> SelectedOrganizationChangedInteractor = {
    SelectedOrganizationChangedInteractor(instance())
}
