/*
 * Creates the subscribe interactor, resolving both of its constructor arguments from the DI
 * container by their types.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.SubscribeInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val SubscribeInteractorProvider: DirectDI.() -> SubscribeInteractor = {
    SubscribeInteractor(instance(), instance())
}
