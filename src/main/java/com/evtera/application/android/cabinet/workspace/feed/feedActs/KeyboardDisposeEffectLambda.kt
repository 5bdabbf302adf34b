package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Disposable effect that releases the software keyboard when the layout leaves composition. */
class KeyboardDisposeEffectLambda(
    private val keyboardController: SoftwareKeyboardController?
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * Hiding happens only on dispose, not when the effect starts. A null controller makes dispose
     * a no-op.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose { keyboardController?.hide() }
}
