/*
 * Builds, with Anko, a clickable flat card row that shows a text label on the left and a
 * right-arrow icon on the right. createView stores the card and the label in lateinit fields, so
 * callers can set the text and attach click handling after building. Reading root or nameView
 * before createView has run throws.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class GroupItemLayout: AnkoComponent<Context> {
    /**
     * Assigned inside createView, which returns this same card as the component's view.
     */
    lateinit var root: _MaterialCardView
    lateinit var nameView: TextView
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        root = flatCardView {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
            // Clickable and focusable so a click listener attached to root from outside can
            // receive clicks and keyboard focus.
            isClickable = true
            isFocusable = true
            linearLayout {
                padding = dip(20)

                // Zero width with weight 1 lets the label fill all the row width the 20dp icon
                // leaves, so the arrow stays at the end.
                nameView = textView {
                    setTextColor(primaryTextColor)
                    textSize = 16f
                }.lparams(width = dip(0), height = wrapContent) {
                    weight = 1f
                    gravity = Gravity.CENTER_VERTICAL
                }

                imageView {
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(R.drawable.ic_arrow_right)
                }.lparams(width = dip(20), height = dip(20)) {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }.lparams(width = matchParent, height = wrapContent)
        }
        root
    }
}
