/*
 * Builds the update prompt view with Anko as a white vertical column with 16dp padding. The column
 * holds a title, a secondary text and two full-width 36dp buttons, No above Yes. Both buttons are
 * stored in lateinit fields during createView. UpdateBottomSheet reads them in onViewCreated to
 * set visibility and subscribe to clicks, so createView must run before either field is read.
 */
package com.evtera.application.android.cabinet.update

import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import com.evtera.application.android.cabinet.core.views.gradientButton
import com.evtera.application.android.cabinet.core.views.grayButton
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.typeface.sansSerifMedium
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class UpdateBottomSheetLayout : AnkoComponent<UpdateBottomSheet> {

    /**
     * Reading either field before createView runs throws UninitializedPropertyAccessException.
     */
    lateinit var buttonNo : Button
    lateinit var buttonYes: Button

    override fun createView(context: AnkoContext<UpdateBottomSheet>): LinearLayout {
        return context.verticalLayout {
            backgroundColorResource = R.color.white
            padding = dip(16)
            // Inside the builder, this.context is the new layout's own Context and not the
            // AnkoContext parameter.
            textView(this.context.getString(R.string.update_info_title)) {
                setTextColor(primaryTextColor)
                typeface = sansSerifMedium
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
            }.lparams(width = matchParent)
            textView(this.context.getString(R.string.update_info_text)) {
                setTextColor(secondaryTextColor)
                textSize = 12f
                gravity = Gravity.CENTER_VERTICAL
            }.lparams(width = matchParent) { bottomMargin = dip(14) }
            buttonNo = grayButton { setText(R.string.update_info_button_no) }.lparams(width = matchParent, height = dip(36)) {
                topMargin = dip(6)
            }
            buttonYes = gradientButton { setText(R.string.update_info_button_yes) }.lparams(width = matchParent, height = dip(36)) {
                topMargin = dip(6)
            }
        }
    }

}
