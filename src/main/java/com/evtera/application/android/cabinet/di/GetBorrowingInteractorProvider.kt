/*
 * Builds the borrowing interactor with its one dependency looked up in the DI container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetBorrowingInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val GetBorrowingInteractorProvider: DirectDI.() -> GetBorrowingInteractor = {
    GetBorrowingInteractor(instance())
}
