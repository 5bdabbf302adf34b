/*
 * Creates the unread-chat count interactor, resolving both constructor arguments from the DI
 * container by their types.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.CountUnreadChatInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val CountUnreadChatInteractorProvider: DirectDI.() -> CountUnreadChatInteractor = {
    CountUnreadChatInteractor(instance(), instance())
}
