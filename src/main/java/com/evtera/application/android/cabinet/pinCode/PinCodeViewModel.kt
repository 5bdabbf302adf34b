/*
 * Keeps the pin-code screen's state in Compose state: the attempt counter and the biometrics
 * switch, both loaded from the auth repository when the view model is created. The suspend methods
 * wait on the repository's Rx results with await. A pin check reloads the counter only when the
 * pin is wrong. Logout runs on the IO scheduler and reports progress through logoutLoadingView.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.repository.AuthRepository
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class PinCodeViewModel(
    internal val authRepository: AuthRepository,
    private val logoutInteractor: LogoutInteractor
) : RxViewModel(), AnkoLogger {

    private val counterAttemptState = mutableStateOf(0)
    val counterAttempt: Int
        get() = counterAttemptState.value

    val enableBiometricsState = mutableStateOf(false)

    /**
     * The two loads run on their own, so each value keeps its default of 0 or false until its read
     * finishes.
     */
    init {
        viewModelScope.launch {
            enableBiometricsState.value = authRepository.getEnableBiometrics().await()
        }
        viewModelScope.launch {
            counterAttemptState.value = authRepository.getCounter().await()
        }
    }

    val logoutLoadingView = LoadingStatableCompose()

    suspend fun checkPinCode(pinCode: Int): Boolean {
        return authRepository.checkPinCode(pinCode).await()
            .also { isCorrect ->
                // A wrong pin changes the remaining attempts, so reload the counter
                if (!isCorrect) {
                    counterAttemptState.value = authRepository.getCounter().await()
                }
            }

    }

    suspend fun logout() {
        logoutInteractor.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .handleWith(logoutLoadingView)
            .onErrorComplete { error ->
                info("LogoutInteractor", error)
                // Returning true turns every error into completion, so logout's await never throws
                // for a failed logout.
                true
            }
            .ignoreElement()
            .await()
    }

    suspend fun setEnableBiometrics(enable: Boolean) {
        authRepository.setEnableBiometrics(enable).await()
        // This is set only after the write completes, so a failed write throws and leaves the
        // shown state unchanged.
        enableBiometricsState.value = enable
    }
}
