/*
 * Creates the selected-organization getter interactor, resolving its single constructor argument
 * from the DI container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetSelectedOrganizationInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val GetSelectedOrganizationInteractorProvider: DirectDI.() -> GetSelectedOrganizationInteractor = {
    GetSelectedOrganizationInteractor(instance())
}
