/*
 * Closes the activity only when isFirstCreate() returns false; on first creation it does nothing.
 */
package com.evtera.application.android.cabinet.pinCode

internal class CloseIfNotFirstCreate(
    private val activity: CreatePINCodeActivity
) : Function0<Unit> {
    override fun invoke() {
        if (!activity.isFirstCreate()) {
            activity.close()
        }
    }
}
