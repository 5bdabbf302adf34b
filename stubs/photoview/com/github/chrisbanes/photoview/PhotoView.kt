// Stands in for PhotoView (com.github.chrisbanes:PhotoView): an ImageView that zooms by pinch and double tap, pans, and reports taps.
package com.github.chrisbanes.photoview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/** Called on a single tap on the view, with the tap's coordinates in the view. */
fun interface OnViewTapListener {
    fun onViewTap(view: View, x: Float, y: Float)
}

/** Shows its drawable fitted to the view; the zoom stays between [minimumScale] and [maximumScale]. */
open class PhotoView(context: Context) : AppCompatImageView(context) {

    var minimumScale = 1f
    var maximumScale = 3f

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private var tapListener: OnViewTapListener? = null
    private var animator: ValueAnimator? = null

    /** The current zoom, 1 being the drawable fitted to the view. */
    val scale: Float
        get() = FloatArray(9).also { zoomMatrix.getValues(it) }[Matrix.MSCALE_X]

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (scale * detector.scaleFactor).coerceIn(minimumScale, maximumScale)
            zoomBy(target / scale, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            tapListener?.onViewTap(this@PhotoView, e.x, e.y)
            return tapListener != null
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val target = if (scale > minimumScale) minimumScale else (minimumScale * 3f).coerceAtMost(maximumScale)
            setScale(target, e.x, e.y, true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scaleDetector.isInProgress) return false
            val before = displayRect()?.left
            zoomMatrix.postTranslate(-dx, -dy)
            applyMatrix()
            // At a side edge, a sideways drag goes to the parent (e.g. a ViewPager turns the page).
            val atEdge = before == displayRect()?.left && abs(dx) > abs(dy)
            parent?.requestDisallowInterceptTouchEvent(!atEdge && scale > minimumScale)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnViewTapListener(listener: OnViewTapListener?) {
        tapListener = listener
    }

    /** Zooms to [scale] about the focal point ([focalX], [focalY]), animated or at once. */
    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        val target = scale.coerceIn(minimumScale, maximumScale)
        animator?.cancel()
        if (!animate) {
            zoomBy(target / this.scale, focalX, focalY)
            return
        }
        animator = ValueAnimator.ofFloat(this.scale, target).apply {
            duration = 200
            addUpdateListener { zoomBy(it.animatedValue as Float / this@PhotoView.scale, focalX, focalY) }
            start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            animator?.cancel()
            parent?.requestDisallowInterceptTouchEvent(scale > minimumScale)
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetMatrix()
    }

    private fun zoomBy(factor: Float, focalX: Float, focalY: Float) {
        zoomMatrix.postScale(factor, factor, focalX, focalY)
        applyMatrix()
    }

    // Fits the drawable to the view (centred) and drops the zoom. Runs from the super constructor
    // too, before the fields are set.
    @Suppress("SENSELESS_COMPARISON")
    private fun resetMatrix() {
        if (baseMatrix == null) return
        val d = drawable
        baseMatrix.reset()
        zoomMatrix.reset()
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && width > 0 && height > 0) {
            baseMatrix.setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        zoomMatrix.postScale(minimumScale, minimumScale, width / 2f, height / 2f)
        applyMatrix()
    }

    // Keeps the image over the view: centred on an axis where it is smaller, edge to edge where larger.
    private fun applyMatrix() {
        displayRect()?.let { r ->
            val dx = when {
                r.width() <= width -> (width - r.width()) / 2 - r.left
                r.left > 0 -> -r.left
                r.right < width -> width - r.right
                else -> 0f
            }
            val dy = when {
                r.height() <= height -> (height - r.height()) / 2 - r.top
                r.top > 0 -> -r.top
                r.bottom < height -> height - r.bottom
                else -> 0f
            }
            zoomMatrix.postTranslate(dx, dy)
        }
        imageMatrix = Matrix(baseMatrix).apply { postConcat(zoomMatrix) }
    }

    private fun displayRect(): RectF? {
        val d = drawable ?: return null
        return RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()).also {
            Matrix(baseMatrix).apply { postConcat(zoomMatrix) }.mapRect(it)
        }
    }
}
