/*
 * Creates the balance-changes interactor, resolving its single constructor argument from the DI
 * container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetBalanceChangesInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val GetBalanceChangesInteractorProvider: DirectDI.() -> GetBalanceChangesInteractor = {
    GetBalanceChangesInteractor(instance())
}
