/*
 * Hides the software keyboard each time it is called.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHider(
    private val controller: SoftwareKeyboardController?
) : () -> Unit {

    override fun invoke() {
        // With a null controller, nothing happens.
        controller?.hide()
    }
}
