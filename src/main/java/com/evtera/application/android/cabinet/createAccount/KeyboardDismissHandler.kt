/*
 * Hides the software keyboard each time it is called.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardDismissHandler(
    private val controller: SoftwareKeyboardController?
) : () -> Unit {

    override fun invoke() {
        // A null controller makes the call do nothing.
        controller?.hide()
    }
}
