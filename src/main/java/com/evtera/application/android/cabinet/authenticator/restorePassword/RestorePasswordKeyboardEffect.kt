/*
 * Hides the software keyboard when run as a suspend effect with a coroutine scope, and does
 * nothing when no keyboard controller is available.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.CoroutineScope

class RestorePasswordKeyboardEffect(
    private val keyboardController: SoftwareKeyboardController?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        keyboardController?.hide()
    }
}
