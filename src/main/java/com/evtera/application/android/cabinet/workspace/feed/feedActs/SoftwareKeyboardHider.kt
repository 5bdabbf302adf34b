/*
 * Hides the software keyboard when this Compose effect is disposed; with a null controller it does
 * nothing.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SoftwareKeyboardHider(private val keyboardController: SoftwareKeyboardController?) : DisposableEffectResult {

    override fun dispose() {
        keyboardController?.hide()
    }
}
