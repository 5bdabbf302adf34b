package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class KeyboardDisposeEffect(
    private val keyboardController: SoftwareKeyboardController
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Returns a HideKeyboardOnDispose holding the same controller; Compose calls its dispose when
     * the effect leaves composition.
     */
    override fun invoke(scope: DisposableEffectScope) = HideKeyboardOnDispose(keyboardController)
}
