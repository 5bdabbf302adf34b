/*
 * Resets the activity's shared PIN text to empty, then pops one destination off the navigation
 * back stack.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.navigation.NavController

internal class ClearPinAndNavigateUp(
    private val activity: CreatePINCodeActivity,
    private val controller: NavController
) : Function0<Unit> {
    override fun invoke() {
        activity.currentPinCode.value = ""
        controller.navigateUp()
    }
}
