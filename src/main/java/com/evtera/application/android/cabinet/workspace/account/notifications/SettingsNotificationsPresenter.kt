/*
 * Connects the notification settings screen to the user repository. Each syncUser event loads the
 * current user and shows it, and each changeSwitch event saves one push setting. Both pipelines
 * run the repository call on the io scheduler and deliver results on the main thread, with
 * displayLoading and hideLoading around each call. Failures are turned into completion so the
 * outer stream keeps listening. Both subscriptions go into the inherited disposable container.
 */
package com.evtera.application.android.cabinet.workspace.account.notifications

import com.evtera.application.cabinet.domain.useCase.GetMyUserInteractor
import com.evtera.application.cabinet.domain.useCase.SetPushSettingsInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class SettingsNotificationsPresenter constructor(
    screen: SettingsNotificationsScreen,
    private val getMyUserInteractor: GetMyUserInteractor,
    private val setPushSettingsInteractor: SetPushSettingsInteractor,
    private val errorHandler: ErrorHandler
) : RxPresenter<SettingsNotificationsScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // switchMapMaybe drops an unfinished load when a new sync request arrives, so only the
        // latest getMe result reaches displayContent.
        screen.syncUser
            .switchMapMaybe { _ ->
                getMyUserInteractor.userRepository.getMe()
                    .subscribeOn(Schedulers.io())
                    .toMaybe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())

                    .doOnSubscribe {
                        screen.displayLoading()
                    }

                    .doOnSuccess {
                        screen.displayContent(it)
                    }

                    .doAfterTerminate {
                        screen.hideLoading()
                    }

                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("GetMyUserInteractor", it)
                        // Returning true swallows every error after it is reported; without this,
                        // one failure would end syncUser handling for the rest of the
                        // subscription.
                        true
                    }

            }.subscribe().let { disposable.add(it) }


        // switchMapCompletable likewise abandons a pending save when another switch event arrives,
        // so only the latest toggle's outcome is handled.
        screen.changeSwitch

            .switchMapCompletable { (pushType, boolean) ->
                setPushSettingsInteractor.userRepository

                    .setPushSettings(
                        pushType, boolean
                    )

                    .subscribeOn(Schedulers.io())

                    .observeOn(AndroidSchedulers.mainThread())

                    .doOnSubscribe {
                        screen.displayLoading()
                    }

                    .doOnComplete {

                    }

                    .doAfterTerminate {
                        screen.hideLoading()
                    }

                    .onErrorComplete {
                        // On failure, the same pushType and value go back to the screen, so it can
                        // undo that toggle before the error is reported.
                        screen.cancelSwitch(
                            pushType to boolean
                        )
                        errorHandler.handleError(it)
                        info("SetPushSettingsInteractor", it)
                        true
                    }

            }

            .subscribe().let { disposable.add(it) }


    }
}
