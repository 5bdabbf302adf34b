/*
 * Turns every checkHasAccount signal into one displayHasAccount call. It first reads whether a PIN
 * exists and then loads the account. A failed account load becomes an empty Optional and is
 * therefore reported as not authorized. The subscription is added to disposable, so it lives as
 * long as the presenter does.
 */
package com.evtera.application.android.cabinet.splash

import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.AuthRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional

class SplashPresenter(
    screen: SplashScreen,
    private val getAccountInteractor: GetAccountInteractor,
    private val authRepository: AuthRepository
) : RxPresenter<SplashScreen>(screen) {

    override fun onSubscribe() {
        super.onSubscribe()
        // switchMapSingle drops a check that is still running when a new signal arrives, so only
        // the latest check reaches the screen.
        screen.checkHasAccount
            .switchMapSingle {
                // The PIN lookup runs before the account load. isOutsourcer is false whenever no
                // account is present, for example after a load failure.
                authRepository.hasPinCode()
                    .flatMap { hasPinCode ->
                        getAccountInteractor.execute()
                            .map { account ->
                                account.toOptional()
                            }
                            .onErrorReturnItem(Optional())
                            .doOnSuccess { account ->
                                screen.displayHasAccount(
                                    isAuthorized = account.isPresent,
                                    hasPinCode = hasPinCode,
                                    isOutsourcer = account
                                        .orNull()
                                        ?.let { acc -> acc.userType == UserType.OUTSOURCER }
                                        ?: false
                                )
                            }
                    }
            }
            .subscribe()
            .also { disposable.add(it) }
    }
}
