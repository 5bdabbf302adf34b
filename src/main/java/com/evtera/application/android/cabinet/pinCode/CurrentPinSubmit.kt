/*
 * Checks the entered current PIN by its hash. On success it resets the attempt counter and goes to
 * "create". On failure it clears the input, shows an error with the remaining attempts, and logs
 * out once attempts run out.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.pinCode.views.getErrorWithCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

internal class CurrentPinSubmit(
    private val coroutineScope: CoroutineScope,
    private val viewModel: PinCodeViewModel,
    private val currentPinString: MutableState<String>,
    private val navController: NavController,
    private val currentErrorString: MutableState<String?>,
    private val activity: CreatePINCodeActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Although invoke is suspend, the work runs in a new coroutine, so invoke returns before
        // the check finishes.
        coroutineScope.launch {
            if (viewModel.checkPinCode(currentPinString.value.hashCode())) {
                // The reset is awaited first, so the counter is cleared before the "create" screen
                // opens.
                viewModel.authRepository.resetCounter().await()
                navController.navigate("create")
            } else {
                currentPinString.value = ""
                currentErrorString.value = activity.getErrorWithCounter(viewModel.counterAttempt)

                // counterAttempt is read after checkPinCode. At 0 or below the user is logged out;
                // at 1 or more the user stays here with the error.
                if (viewModel.counterAttempt < 1) {
                    viewModel.logout()
                    activity.displayLogout()
                }
            }
        }
    }
}
