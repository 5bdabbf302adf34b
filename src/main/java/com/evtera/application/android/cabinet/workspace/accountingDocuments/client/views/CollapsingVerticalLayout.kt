package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout

import org.jetbrains.anko.dip

/**
 * Kept inside an AppBarLayout, it offsets its toolbar against the bar's scroll so the toolbar
 * stays in place.
 */
class CollapsingVerticalLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var toolbar: ViewGroup? = null

    var maxElevation: Float = 0.toFloat()

    var onOffsetChangedListener: OffsetUpdateListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val parent = parent
        if (parent is AppBarLayout) {
            // Copy over the fitsSystemWindows flag so that we fit ourselves
            fitsSystemWindows = parent.fitsSystemWindows

            // Now add our offset change listener
            if (onOffsetChangedListener == null) {
                // Created once and kept, so the instance removed on detach is the same one added
                // here.
                onOffsetChangedListener = OffsetUpdateListener()
            }

            parent.addOnOffsetChangedListener(onOffsetChangedListener)

            // Request an inset pass once attached to the AppBarLayout
            ViewCompat.requestApplyInsets(this)
        }
    }

    override fun onDetachedFromWindow() {
        val parent = parent
        if (parent is AppBarLayout && onOffsetChangedListener != null) {
            // Remove our offset listener since we're being detached
            parent.removeOnOffsetChangedListener(onOffsetChangedListener)
        }
        // The listener is removed before super runs, while the parent is still reachable.
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The search repeats on every measure until a toolbar is found.
        if (toolbar == null) {
            var toolbar: ViewGroup? = null
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // If we don't have a toolbar, and the view is a toolbar, store it
                if (this.toolbar == null && (child is Toolbar || child is android.widget.Toolbar)) {
                    toolbar = child as ViewGroup
                    continue
                }

                // Add the elevation to our max elevation value
                maxElevation = Math.max(maxElevation, child.getElevation() + 1f)
            }
            this.toolbar = toolbar
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Uses the toolbar's laid-out height, which is 0 before its first layout. A 56dp toolbar
        // gives a minimum height of 60dp.
        val toolbarMinHeight = if (toolbar != null)
            toolbar!!.height + context.dip(4)
        else
            0
        minimumHeight = toolbarMinHeight
    }

    inner class OffsetUpdateListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
            if (toolbar != null) {
                // The offset is negative while the bar scrolls up. An offset of -100 moves the
                // toolbar down 100px, keeping it visually fixed.
                toolbar!!.setTranslationY((-verticalOffset).toFloat())

            }
        }
    }
}
