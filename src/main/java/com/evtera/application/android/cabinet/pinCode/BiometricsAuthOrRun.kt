/*
 * A no-argument action whose behaviour is chosen by an integer tag. The single untyped callback is
 * cast only inside the chosen branch, so a mismatched callback fails when invoked.
 */
package com.evtera.application.android.cabinet.pinCode

import com.evtera.application.android.cabinet.pinCode.views.Biometrics

// Kind 0 starts biometric authentication; any other kind runs the callback.
internal class BiometricsAuthOrRun(
    private val callback: Any,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (callback as Biometrics).auth()
            }

            else -> {
                (callback as Function0<Unit>).invoke()
            }
        }
    }
}
