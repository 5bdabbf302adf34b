package com.evtera.application.android.cabinet.pinCode

import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable-effect result whose dispose() does nothing, so leaving the effect needs no cleanup.
 */
internal class CreatePINDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
