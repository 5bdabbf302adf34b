/*
 * Creates the responsibles sync interactor, with its single constructor argument resolved from the
 * DI container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.SyncResponsiblesInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val SyncResponsiblesInteractorProvider: DirectDI.() -> SyncResponsiblesInteractor = {
    SyncResponsiblesInteractor(instance())
}
