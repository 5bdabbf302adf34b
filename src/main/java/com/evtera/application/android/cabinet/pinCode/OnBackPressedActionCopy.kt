/*
 * Public action with the same behaviour: it triggers the activity's back-press dispatcher.
 */
package com.evtera.application.android.cabinet.pinCode

class OnBackPressedActionCopy(
    private val activity: CreatePINCodeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
