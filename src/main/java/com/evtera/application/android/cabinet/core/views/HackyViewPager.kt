/*
 * ViewPager subclass that changes only touch interception. Paging and all other behavior come
 * unchanged from ViewPager.
 */
package com.evtera.application.android.cabinet.core.views

import android.content.Context
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that ignores IllegalArgumentException thrown while intercepting touch events.
 */
class HackyViewPager(context: Context) : ViewPager(context) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false means the pager does not intercept this event, so it goes on to the
            // child views.
            false
        }
    }
}
