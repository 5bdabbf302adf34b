/*
 * Wraps the biometrics prompt as a no-argument callback that starts authentication when it is
 * invoked.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import com.evtera.application.android.cabinet.pinCode.views.Biometrics

private class BiometricsAuthAction(private val biometrics: Biometrics) : () -> Unit {
    override fun invoke() {
        biometrics.auth()
    }
}
