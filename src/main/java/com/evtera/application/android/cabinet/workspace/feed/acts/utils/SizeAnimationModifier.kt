/*
 * Makes a layout take an animated size instead of its child's measured one. measure hands each new
 * measured size to animateTo, which launches a coroutine in scope when the target changes and
 * returns the current animated value. Because that value and animData are snapshot state read
 * during measure, each animation frame measures again, and that is where height changes get
 * reported.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Animates the size of its content towards each newly measured size. [listener] gets the start and
 * end size of a finished animation, [deltaHeightListener] the change of height of every step.
 */
class SizeAnimationModifier(
    private val animSpec: AnimationSpec<IntSize>,
    private val scope: CoroutineScope,
) : LayoutModifier {

    var listener: ((IntSize, IntSize) -> Unit)? = null
    var deltaHeightListener: ((Int) -> Unit)? = null

    private class AnimData(val anim: Animatable<IntSize, AnimationVector2D>, var startSize: IntSize)

    private var animData: AnimData? by mutableStateOf(null)
    private var lastHeight: Int? = null

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        val size = animateTo(IntSize(placeable.width, placeable.height))
        // For example, a height of 100 followed by 120 reports 20. The first pass and unchanged
        // heights report nothing.
        lastHeight?.let { if (it != size.height) deltaHeightListener?.invoke(size.height - it) }
        lastHeight = size.height
        return layout(size.width, size.height) { placeable.placeRelative(0, 0) }
    }

    private fun animateTo(targetSize: IntSize): IntSize {
        // With no data yet, an Animatable is created already at the measured size with a 1 by 1
        // pixel visibility threshold, so the first size is returned without animating.
        val data = animData?.apply {
            if (targetSize != anim.targetValue) {
                // A same-size target launches nothing. A new target starts from the value shown
                // now, so a change in mid-animation continues from there.
                startSize = anim.value
                scope.launch {
                    val result = anim.animateTo(targetSize, animSpec)
                    // Only a Finished end reason reaches the listener.
                    if (result.endReason == AnimationEndReason.Finished) {
                        listener?.invoke(startSize, result.endState.value)
                    }
                }
            }
        } ?: AnimData(Animatable(targetSize, IntSize.VectorConverter, IntSize(1, 1)), targetSize)
        animData = data
        return data.anim.value
    }
}
