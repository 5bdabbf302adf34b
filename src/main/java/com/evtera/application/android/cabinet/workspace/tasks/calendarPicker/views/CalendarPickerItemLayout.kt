/*
 * Builds a clickable day cell 60dp high, with a 34x34dp centred date label near the top and a row
 * of three 4dp dots near the bottom. createView stores the root, the label and each dot in
 * lateinit fields, so a caller can reach them once the view exists. All three dots use the same
 * circle drawable, tinted blue, red and grey.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.backgroundTintListResource
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.cabinet1c.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

internal class CalendarPickerItemLayout : AnkoComponent<Context> {

    /**
     * All five fields are set only during createView; reading any of them before that throws.
     */
    lateinit var root: FrameLayout
    lateinit var dateView: TextView
    lateinit var eventMy: View
    lateinit var eventAssignment: View
    lateinit var eventOutsourcer: View

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        frameLayout {

            root = this

            lparams(width = matchParent, height = dip(60))
            // Being clickable and focusable lets the frame take taps and focus even though no
            // listener is attached here.
            isClickable = true
            isFocusable = true

            textView {
                dateView = this

                // The tint affects only a background drawable, and the label is given none here,
                // so the tint shows only after a background is assigned.
                backgroundTintListResource = R.color.colorPrimary
                setTextColor(getPrimaryTextColor())
                textSize = 14f
                gravity = Gravity.CENTER
            }.lparams(width = dip(34), height = dip(34)) {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dip(6)
            }

            // A horizontal row whose dots appear in the order they are built here (my, outsourcer,
            // assignment), which differs from the order the fields are declared.
            linearLayout {

                view {
                    eventMy = this

                    backgroundResource = R.drawable.circle_shape_fill
                    backgroundTintListResource = R.color.blue
                }.lparams(width = dip(4), height = dip(4)) {
                    // A 1dp margin on every side leaves 2dp between neighbours, so the row is 3 ×
                    // 6 = 18dp wide and 6dp tall.
                    margin = dip(1)
                }

                view {
                    eventOutsourcer = this

                    backgroundResource = R.drawable.circle_shape_fill
                    backgroundTintListResource = R.color.red
                }.lparams(width = dip(4), height = dip(4)) {
                    margin = dip(1)
                }

                view {
                    eventAssignment = this

                    backgroundResource = R.drawable.circle_shape_fill
                    backgroundTintListResource = R.color.grey_6b
                }.lparams(width = dip(4), height = dip(4)) {
                    margin = dip(1)
                }

            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                // In the 60dp cell the 6dp row spans 44–50dp, and the label spans 6–40dp (6 + 34),
                // leaving a 4dp gap between them.
                bottomMargin = dip(10)
            }
        }
    }
}
