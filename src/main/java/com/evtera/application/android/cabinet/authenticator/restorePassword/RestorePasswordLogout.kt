package com.evtera.application.android.cabinet.authenticator.restorePassword

import com.evtera.library.commons.architecture.mvp.interactor.execute

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.rx3.await

/**
 * Logs the current account out and waits for it to finish; errors are ignored.
 */
suspend fun logoutAndAwait(viewModel: RestorePasswordViewModel) {
    // Work runs on the IO thread and completes on the main thread. Any logout error becomes plain
    // completion, so await never throws.
    viewModel.logoutInteractor.execute()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorComplete { true }
        .ignoreElement()
        .await()
}
