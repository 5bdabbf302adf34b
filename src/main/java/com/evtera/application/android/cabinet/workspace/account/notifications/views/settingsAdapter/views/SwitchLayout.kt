/*
 * Builds a white, full-width row that holds one themed Material switch, 62dp tall, with its label
 * in 14sp medium text in the primary colour. The switch is kept in a lateinit field so callers can
 * read it or bind to it after createView has run.
 */
package com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evtera.application.android.cabinet.core.views.largeOffset
import com.evtera.application.android.cabinet.core.views.mediumOffset
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.google.android.material.switchmaterial.SwitchMaterial
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class SwitchLayout : AnkoComponent<Context> {

    /**
     * Assigned only inside createView, so reading it before createView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var switch: SwitchMaterial

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        frameLayout {
            setBackgroundColor(Color.WHITE)

            ankoView({ SwitchMaterial(it) }, theme = R.style.App_Widget_MaterialSwitch) {
                setTextColor(primaryTextColor)
                textSize = 14f
                typeface = sansSerifMedium
                // Clears the widget's own minimum height so only the 62dp layout height sets its
                // size.
                minimumHeight = 0
                thumbTintList = ContextCompat.getColorStateList(context, R.color.very_light_grey)
                // Padding is largeOffset at the start and mediumOffset at the end, and relative
                // padding swaps the two in right-to-left layouts.
                setPaddingRelative(largeOffset, 0, mediumOffset, 0)
            }.lparams(width = matchParent, height = dip(62)).also {
                this@SwitchLayout.switch = it
            }
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
        }
    }
}
