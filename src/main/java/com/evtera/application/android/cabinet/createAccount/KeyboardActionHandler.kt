/*
 * Adapts a plain callback to a Compose keyboard action.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActionHandler(
    private val onAction: () -> Unit
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // The scope is ignored, so only onAction runs.
        onAction()
    }
}
