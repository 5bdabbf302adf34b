/*
 * Connects an account screen's event streams and initial loads to the auth repository and the user
 * interactors once the presenter is subscribed. Each chain's disposable is added to the
 * presenter's shared disposable, so the chains live until it is cleared. Work in the account,
 * sync, user, logout and update chains is subscribed on the io scheduler and observed on the main
 * thread before it touches the screen. Those chains report errors to errorHandler, log them and
 * complete. A failed request therefore does not end the screen's event streams.
 */
package com.evtera.application.android.cabinet.workspace.account

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.repository.AuthRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetCurrentUserInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.application.cabinet.domain.useCase.SyncUsersInteractor
import com.evtera.application.cabinet.domain.useCase.UpdateOrganizationUserInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class AccountPresenter(
    screen: AccountScreen,
    private val updateOrganizationUserInteractor: UpdateOrganizationUserInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val authRepository: AuthRepository,
    private val getAccountInteractor: GetAccountInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val syncUsersInteractor: SyncUsersInteractor,
    private val errorHandler: ErrorHandler
) : RxPresenter<AccountScreen>(screen), AnkoLogger {
    override fun onSubscribe() {
        super.onSubscribe()
        // flatMapCompletable writes each toggle value through the repository without cancelling
        // writes still in progress.
        screen.setEnableBiometrics
            .flatMapCompletable(authRepository::setEnableBiometrics)
            .subscribeBy()
            .let { disposable.add(it) }

        // The stored biometrics flag is read once and shown; no scheduler is set here.
        authRepository.getEnableBiometrics()
            .doOnSuccess(screen::displayEnableBiometrics)
            .subscribeBy()
            .let { disposable.add(it) }

        // Loads the account once so that outsourcerMode knows the current user type.
        getAccountInteractor.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { screen.outsourcerMode.currentUserType = it.userType }
            .onErrorComplete {
                errorHandler.handleError(it)
                info("AccountInteractor", it)
                // Returning true makes the predicate accept every error, so the chain completes
                // instead of failing.
                true
            }
            .subscribeBy()
            .let { disposable.add(it) }

        // startWithItem runs the first load on subscribe without a refresh event, and switchMap
        // disposes the previous pass when a new refresh arrives.
        screen.refreshAction.startWithItem(Unit)
            .switchMap {
                // The sync result is only passed through handleWith and error handling.
                // toObservable gives it the OrganizationUser item type so it can be merged with
                // the user stream.
                val synchronize = syncUsersInteractor.organizationUserRepository.sync("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("GetCurrentUserInteractor", it)
                        true
                    }
                    .toObservable<OrganizationUser>()

                // Merge runs the user stream and the sync side by side. distinctUntilChanged skips
                // equal users in a row, so the non-editable view is redrawn only on a change.
                Observable.merge(
                    getCurrentUserInteractor.execute()
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            screen.displayUserInfo(it, false)
                        }
                        .toObservable()
                        .onErrorResumeNext {
                            errorHandler.handleError(it)
                            info("GetCurrentUserInteractor", it)
                            Observable.empty()
                        },
                    synchronize
                )
            }
            .subscribeBy()
            .let { disposable.add(it) }


        // Each click starts a logout and drops an unfinished earlier one. displayLogout is called
        // only when the interactor reports true.
        screen.logoutClicks
            .switchMapMaybe {
                logoutInteractor.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess {
                        if (it) {
                            screen.displayLogout()
                        }
                    }
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("LogoutInteractor", it)
                        true
                    }
            }
            .subscribeBy()
            .let { disposable.add(it) }

        // Sends the avatar, position and name of each submitted NewUserInfo. The saved user is
        // shown as editable, and a newer submission drops an unfinished one.
        screen.updateUserInfo
            .switchMapMaybe {
                updateOrganizationUserInteractor.updateUserOrganizationService
                    .updateOrganizationUserInfo(it.avatar, it.position, it.name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess {
                        screen.displayUserInfo(it, true)
                    }
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("UpdateOrganizationUserInteractor", it)
                        true
                    }
            }
            .subscribeBy()
            .let { disposable.add(it) }
    }

}
