/*
 * Draws a selection marker: a stroked ring that fills the view's smaller dimension, plus a filled
 * disc whose radius scales with animatedValue from 0 (unchecked) to 1 (checked). Both public
 * setters end in setCheck, which only invalidates. The animated path lets the shared ValueAnimator
 * move animatedValue and redraw on each frame. The immediate path cancels the animator and assigns
 * the end value directly.
 */
package com.evtera.application.android.cabinet.workspace.feed.imagePicker.recycler

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import kotlin.math.min

import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip

class FileCirclePicker(context: Context?) : View(context) {

    private val accentPaintFill: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val accentPaintBorder: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animatedValue: Float = 0f
    /**
     * Starts as a 0-to-0 range; setCheckWithAnimation sets the real endpoints before each start.
     */
    private val valueAnimator = ValueAnimator.ofFloat(animatedValue, animatedValue)

    init {
        accentPaintFill.color = this.context.colorAttr(android.R.attr.colorPrimary)

        accentPaintBorder.color = this.context.colorAttr(android.R.attr.colorPrimary)
        accentPaintBorder.strokeWidth = this.context.dip(2).toFloat()
        accentPaintBorder.style = Paint.Style.STROKE

        // Each frame copies the animated fraction and requests a redraw, so the disc grows or
        // shrinks only through this listener while running.
        valueAnimator.addUpdateListener { animator ->
            animatedValue = animator.animatedValue as Float
            invalidate()
        }

        valueAnimator.duration = 100
    }

    private fun setCheck(checked: Boolean) {
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        // Pulling the radius in by half the stroke width keeps the ring inside the view; a
        // 40px-wide view with a 4px stroke gives radius 20 and ring radius 18.
        val extRadius = radius - accentPaintBorder.strokeWidth / 2f

        // The disc peaks at 80% of the ring radius, leaving a gap between fill and border when
        // checked.
        canvas.drawCircle(cx, cy, animatedValue * (0.8f * extRadius), accentPaintFill)
        canvas.drawCircle(cx, cy, extRadius, accentPaintBorder)

    }

    fun setCheckWithAnimation(checked: Boolean) {
        setCheck(checked)
        val animator = valueAnimator
        // Cancelling first stops the previous run from continuing toward its old end value.
        animator.cancel()
        animator.interpolator = if (checked) DecelerateInterpolator() else AccelerateInterpolator()
        // Starting from the current animatedValue lets a quick second tap reverse smoothly from
        // mid-animation instead of jumping to an end.
        animator.setFloatValues(animatedValue, if (checked) 1f else 0f)
        if (!animator.isRunning && !animator.isStarted) animator.start()
    }

    fun setCheckWithoutAnimation(checked: Boolean) {
        // Cancel before assigning so a running animation cannot overwrite the value on its next
        // frame.
        valueAnimator.cancel()
        animatedValue = if (checked) 1f else 0f
        setCheck(checked)
    }
}
