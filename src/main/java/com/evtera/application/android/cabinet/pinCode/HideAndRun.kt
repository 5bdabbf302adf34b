package com.evtera.application.android.cabinet.pinCode

import androidx.compose.runtime.MutableState

/**
 * Hides the alert dialog by setting its flag to false, then runs the confirm callback.
 */
internal class HideAndRun(
    private val alertDialogIsShown: MutableState<Boolean>,
    private val onClickConfirm: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        alertDialogIsShown.value = false
        onClickConfirm.invoke()
    }
}
