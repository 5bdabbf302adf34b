/*
 * Builds the view for one client row: a clickable flat card holding a horizontal row, with a
 * column of three text lines beside a right arrow icon. createView must run before any field is
 * read, because it assigns root and the three text views that the adapter later fills with the
 * name, inn and debt text.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.android.commons.typeface.getSansSerifMedium
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class ClientItemLayout : AnkoComponent<Context> {

    /**
     * Returned from createView and used by the adapter as the click target, which is why it is
     * made clickable and focusable below.
     */
    lateinit var root: _MaterialCardView

    lateinit var nameView: TextView

    lateinit var innView: TextView

    /**
     * Styled as negative text. The adapter hides it when the debt is zero.
     */
    lateinit var debtView: TextView

    override fun createView(ui: AnkoContext<Context>): View {
        root = ui.flatCardView {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)

            isClickable = true
            isFocusable = true

            linearLayout {
                horizontalPadding = dip(20)
                verticalPadding = dip(16)

                // Zero width with weight 1 lets this column take all the space left after the 20dp
                // arrow, so the arrow stays at the end of the row.
                verticalLayout {
                    nameView = textView {
                        setTextColor(getPrimaryTextColor())
                        typeface = getSansSerifMedium()
                        textSize = 16F
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    innView = textView {
                        setTextColor(getSecondaryTextColor())
                        textSize = 12F
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    debtView = textView {
                        setTextAppearance(R.style.App_TextAppearance_Negative)
                        textSize = 12F
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                        // Only this line gets a top gap, which separates the debt from the name
                        // and inn lines above it.
                        topMargin = context.dip(4)
                    }
                }.lparams(width = 0, weight = 1F)

                // The icon is a fixed 20dp square with CENTER scale type, so the drawable is drawn
                // at its own size and centred rather than stretched.
                imageView {
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(R.drawable.ic_arrow_right)
                }.lparams(context.dip(20), context.dip(20)) {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }.lparams(matchParent, wrapContent)
        }
        return root
    }
}
