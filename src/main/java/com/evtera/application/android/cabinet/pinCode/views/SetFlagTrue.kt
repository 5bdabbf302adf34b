/*
 * Writes true to the captured Boolean state on every invoke, so repeated calls change nothing
 * further.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.MutableState

internal class SetFlagTrue(
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        flag.value = true
    }
}
