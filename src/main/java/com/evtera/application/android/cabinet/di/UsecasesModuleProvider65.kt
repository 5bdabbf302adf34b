/*
 * Holds two binding lambdas. One builds an UpdateFeedTopicStateInteractor from a
 * FeedTopicRepository. The other builds a LoginPresenter for a LoginScreen context, which
 * UsecasesModuleProvider64.provider3 binds as the ScreenObserver.
 */
package com.evtera.application.android.cabinet.di

import androidx.work.WorkManager

import com.evtera.application.android.cabinet.authenticator.login.LoginPresenter
import com.evtera.application.android.cabinet.authenticator.login.LoginScreen
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LoginInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedTopicStateInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.DirectDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object UsecasesModuleProvider65 {
    val provider1: DirectDI.() -> UpdateFeedTopicStateInteractor = { UpdateFeedTopicStateInteractor(instance<FeedTopicRepository>()) }
    /**
     * The screen from the binding context comes first. It is followed by WorkManager, the login
     * and account interactors, the message service and the ALL-tagged ErrorHandler, each resolved
     * whenever a presenter is created.
     */
    val provider2: NoArgBindingDI<LoginScreen>.() -> LoginPresenter = { LoginPresenter(context, instance<WorkManager>(), instance<LoginInteractor>(), instance<GetAccountInteractor>(), instance<MessageService>(), instance<ErrorHandler>(tag = ErrorHandlerModule.ErrorHandlerType.ALL)) }
}
