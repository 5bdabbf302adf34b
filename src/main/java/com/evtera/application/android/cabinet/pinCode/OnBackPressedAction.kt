/*
 * Triggers the activity's back-press dispatcher, so registered back callbacks run as they would
 * for a system back.
 */
package com.evtera.application.android.cabinet.pinCode

internal class OnBackPressedAction(
    private val activity: CreatePINCodeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
