/*
 * Adapts a two-argument composable into content for an animated visibility scope; the scope and
 * incoming change flags are ignored, and zero is passed as flags.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

class DropdownContentLambda(val content: ComposableLambdaImpl) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int): Unit {
        content(composer, 0)
    }
}
