/*
 * Animates a view's X and Y scale from the values it had before a scene change to the values it
 * has after. Both capture hooks record the view's current scaleX and scaleY under the same two
 * keys, and createAnimator reads those keys back to build one animator per axis, played together
 * on the end view. The keys written in captureValues, read in createAnimator and listed in
 * getTransitionProperties must stay identical.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

class ScaleTransition : Transition() {

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // A view that exists in only one of the two scenes has no start or end record, so no
        // animator is made for it.
        if (startValues == null || endValues == null) return null

        // These casts rely on captureValues having stored Float scale values under exactly these
        // keys, so a renamed key would fail here.
        val startScaleX = startValues.values["scaleTransition:scaleX"] as Float
        val startScaleY = startValues.values["scaleTransition:scaleY"] as Float
        val endScaleX = endValues.values["scaleTransition:scaleX"] as Float
        val endScaleY = endValues.values["scaleTransition:scaleY"] as Float

        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(endValues.view, View.SCALE_X, startScaleX, endScaleX),
                ObjectAnimator.ofFloat(endValues.view, View.SCALE_Y, startScaleY, endScaleY)
            )
        }
    }

    override fun getTransitionProperties(): Array<String> {
        return arrayOf(
            "scaleTransition:scaleX",
            "scaleTransition:scaleY"
        )
    }

    private fun captureValues(values: TransitionValues) {
        values.values["scaleTransition:scaleX"] = values.view.scaleX
        values.values["scaleTransition:scaleY"] = values.view.scaleY
    }
}
