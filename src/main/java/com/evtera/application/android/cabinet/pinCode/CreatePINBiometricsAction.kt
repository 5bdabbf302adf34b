/*
 * Launches a coroutine that saves the entered PIN, enables biometrics, and then opens the
 * workspace.
 */
package com.evtera.application.android.cabinet.pinCode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

internal class CreatePINBiometricsAction(
    private val scope: CoroutineScope,
    private val model: PinCodeViewModel,
    private val activity: CreatePINCodeActivity
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // The PIN is sent as its String.hashCode() Int. await suspends until the Rx result
            // arrives, and an error ends the coroutine before biometrics are enabled.
            model.authRepository
                .createPinCode(activity.currentPinCode.value.hashCode())
                .await()

            model.setEnableBiometrics(true)
            activity.openWorkspace()
        }
    }
}
