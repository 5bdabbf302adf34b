/*
 * Compose effect cleanup that hides the software keyboard when disposed; with a null controller,
 * disposal does nothing.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardOnDispose(
    private val keyboardController: SoftwareKeyboardController?
) : DisposableEffectResult {
    override fun dispose() {
        keyboardController?.hide()
    }
}
