/*
 * Runs the logout interactor on an IO thread, delivers the result on the main thread, and suspends
 * until it finishes. The interactor's errors are swallowed.
 */
package com.evtera.application.android.cabinet.createAccount

import com.evtera.library.commons.architecture.mvp.interactor.execute
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.await

class CreateAccountLogoutAction(
    private val viewModel: CreateAccountViewModel
) {
    suspend fun logout() {
        viewModel.logoutInteractor.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete { true }
            .ignoreElement()
            .await()
    }
}
