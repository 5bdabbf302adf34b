/*
 * When enabled, clips the content to its bounds and chains a remembered SizeAnimationModifier
 * driven by a composition-scoped coroutine scope; when disabled, the receiver is returned
 * unchanged.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.IntSize

fun Modifier.animateTextSize(
    isEnable: Boolean,
    finishedListener: ((IntSize, IntSize) -> Unit)?,
    deltaHeightListener: ((Int) -> Unit)?,
    animationSpec: FiniteAnimationSpec<IntSize> = spring()
): Modifier =
    composed(inspectorInfo = NoInspectorInfo) {
        if (isEnable) {
            val scope = rememberCoroutineScope()
            // Keyed on the scope, so one instance and its running animation survive recomposition
            // while only the listeners are reassigned.
            val modifier =
                remember(scope) {
                    SizeAnimationModifier(
                        animationSpec,
                        scope
                    )
                }

            modifier.listener = finishedListener
            modifier.deltaHeightListener = deltaHeightListener

            // The clip is outside the size modifier, so drawing is cut to the animated size.
            this.clipToBounds().then(modifier)
        } else {
            this
        }
    }
