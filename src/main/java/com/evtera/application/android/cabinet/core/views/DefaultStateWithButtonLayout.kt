/*
 * Variant of the state screen whose footer holds a gradient button. The button is reachable
 * through buttonView once createView has built the footer.
 */
package com.evtera.application.android.cabinet.core.views

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import org.jetbrains.anko.constraint.layout._ConstraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent

class DefaultStateWithButtonLayout(isColorsInverted: Boolean) :
    DefaultStateLayout(isColorsInverted) {

    lateinit var buttonView: Button

    override fun _ConstraintLayout.footer(): FrameLayout =
        frameLayout {
            id = View.generateViewId()
            // The button spans the frame's width minus 34dp on each side, with 4dp above and
            // below. Like the other views, buttonView is set only during createView.
            buttonView = gradientButton().lparams(matchParent, dip(38)) {
                topMargin = dip(4)
                bottomMargin = topMargin
                rightMargin = dip(34)
                leftMargin = rightMargin
            }
        }
}
