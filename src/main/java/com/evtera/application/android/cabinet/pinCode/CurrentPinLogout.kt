/*
 * Suspending action that logs out through the view model, then calls the activity's displayLogout
 * after logout returns.
 */
package com.evtera.application.android.cabinet.pinCode

internal class CurrentPinLogout(
    private val viewModel: PinCodeViewModel,
    private val activity: CreatePINCodeActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.logout()
        activity.displayLogout()
    }
}
