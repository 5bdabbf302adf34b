/*
 * Keyboard action callback that hides the software keyboard. It does nothing when the controller
 * is null, and it ignores the scope.
 */
package com.evtera.application.android.cabinet.di

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideAction(private val controller: SoftwareKeyboardController?) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }
}
