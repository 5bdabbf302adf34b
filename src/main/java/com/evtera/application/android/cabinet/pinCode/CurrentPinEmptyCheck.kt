/*
 * Shows the remaining-attempts message when the current-PIN field is empty and no error is
 * displayed.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.compose.runtime.MutableState
import com.evtera.application.android.cabinet.pinCode.views.getAttemptsCounter

internal class CurrentPinEmptyCheck(
    private val currentPinString: MutableState<String>,
    private val currentErrorString: MutableState<String?>,
    private val activity: CreatePINCodeActivity,
    private val viewModel: PinCodeViewModel
) {
    operator fun invoke() {
        // Both conditions must hold, so an existing wrong-PIN error is not overwritten and nothing
        // changes once digits are typed.
        if (currentPinString.value.isEmpty() && currentErrorString.value == null) {
            currentErrorString.value = activity.getAttemptsCounter(viewModel.counterAttempt)
        }
    }
}
