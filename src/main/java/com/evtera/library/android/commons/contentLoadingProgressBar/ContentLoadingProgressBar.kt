package com.evtera.library.android.commons.contentLoadingProgressBar

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar

/**
 * Appears only if still wanted after MIN_DELAY, and once shown stays visible for at least
 * MIN_SHOW_TIME.
 */
public class ContentLoadingProgressBar(
    context: Context,

) : ProgressBar(context, null, android.R.attr.progressBarStyle, 0) {
    /**
     * Time in milliseconds when the progress view was shown, or -1.
     */
    private var startTime = -1L

    private var postedHide = false

    private var postedShow = false

    /**
     * Set by hide() and cleared by show(). A pending delayedShow checks it and keeps the bar
     * hidden.
     */
    public var dismissed = false
        private set

    /**
     * A [Runnable] that will hide the progress bar.
     */
    private val delayedHide = Runnable {
        postedHide = false
        startTime = -1L
        visibility = GONE
    }

    /**
     * A [Runnable] that will show the progress bar.
     */
    private val delayedShow = Runnable {
        postedShow = false
        if (!dismissed) {
            startTime = System.currentTimeMillis()
            visibility = VISIBLE
        }
    }

    /**
     * Hide the progress view if it is visible. The progress view will not be
     * hidden until it has been shown for at least a minimum show time. If the
     * progress view was not yet visible, cancels showing the progress view.
     */
    @Synchronized
    public fun hide() {
        dismissed = true
        removeCallbacks(delayedShow)
        postedShow = false
        // For example, a bar shown 200 ms ago gives diff 200, so hiding is posted 300 ms later.
        val diff = System.currentTimeMillis() - startTime
        if (diff >= MIN_SHOW_TIME || startTime == -1L) {
            // The progress spinner has been shown long enough
            // OR was not shown yet. If it wasn't shown yet,
            // it will just never be shown.

            visibility = GONE
        } else {
            // The progress spinner is shown, but not long enough,
            // so put a delayed message in to hide it when its been
            // shown long enough.
            if (!postedHide) {
                // postedHide keeps repeated hide() calls from stacking several hide callbacks.
                postDelayed(delayedHide, MIN_SHOW_TIME - diff)
                postedHide = true
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(delayedHide)
        removeCallbacks(delayedShow)
        postedHide = false
        postedShow = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(delayedHide)
        removeCallbacks(delayedShow)
        postedHide = false
        postedShow = false
    }

    /**
     * Show the progress view after waiting for a minimum delay. If
     * during that time, [hide] is called, the view is
     * never made visible.
     */
    @Synchronized
    public fun show() {
        // Reset the start time.
        startTime = -1L
        // Clearing dismissed lets an already posted delayedShow still reveal the bar.
        dismissed = false
        removeCallbacks(delayedHide)
        postedHide = false
        // Only one delayedShow is pending at a time, so repeated show() calls do not push the
        // appearance further back.
        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY)
            postedShow = true
        }
    }

    private companion object {
        /**
         * The minimum amount of time (in milliseconds) that the progress is visible
         * *after* calling `show()`.
         */
        private const val MIN_SHOW_TIME = 500L // ms
        /**
         * The minimum amount of time (in milliseconds) to wait before showing the
         * progress after calling `show()`. If `hide()` is called
         * in the interim, the progress are not actually shown.
         */
        private const val MIN_DELAY = 500L // ms
    }
}
