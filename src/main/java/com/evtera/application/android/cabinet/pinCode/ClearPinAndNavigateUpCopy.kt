/*
 * Public action that behaves like ClearPinAndNavigateUp: it empties the shared PIN text, then
 * navigates up one destination.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.navigation.NavController

class ClearPinAndNavigateUpCopy(
    private val activity: CreatePINCodeActivity,
    private val controller: NavController
) : Function0<Unit> {
    override fun invoke() {
        activity.currentPinCode.value = ""
        controller.navigateUp()
    }
}
