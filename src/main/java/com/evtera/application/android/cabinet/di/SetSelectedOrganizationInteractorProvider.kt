/*
 * Creates the selected-organization setter interactor, resolving its single constructor argument
 * from the DI container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.SetSelectedOrganizationInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val SetSelectedOrganizationInteractorProvider: DirectDI.() -> SetSelectedOrganizationInteractor = {
    SetSelectedOrganizationInteractor(instance())
}
