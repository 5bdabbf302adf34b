/*
 * Saves the hash of the entered PIN. It then opens the "biometrics" route if the device has
 * biometric sensors, or goes straight to the workspace otherwise.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.navigation.NavController
import com.evtera.application.android.cabinet.pinCode.views.Biometrics
import kotlinx.coroutines.rx3.await

internal class SecondPinBiometricsCheck(
    private val viewModel: PinCodeViewModel,
    private val activity: CreatePINCodeActivity,
    private val biometrics: Biometrics,
    private val navController: NavController
) {
    suspend operator fun invoke() {
        // Suspends until the save completes; if it fails, the exception reaches the caller and no
        // navigation happens.
        viewModel.authRepository
            .createPinCode(activity.currentPinCode.value.hashCode())
            .await()

        if (biometrics.hasBiometricSensors()) {
            navController.navigate("biometrics")
        } else {
            activity.openWorkspace()
        }
    }
}
