/*
 * Builds, with Anko, the view for one sale row: a full-width card holding a padded FrameLayout. A
 * vertical column of sum, number and status text sits at the frame's default top-start, the date
 * is pinned to the top-end corner, and a duplicate icon to the bottom-end corner. createView
 * assigns every lateinit field, so it must run before any of them is read. Otherwise
 * UninitializedPropertyAccessException is thrown. Callers then fill the texts and attach listeners
 * through these fields.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.android.commons.typeface.sansSerifMedium
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class SaleItemLayout : AnkoComponent<Context> {

    lateinit var root: _MaterialCardView
    lateinit var sumView: TextView
    lateinit var numberView: TextView
    lateinit var statusView: TextView
    lateinit var dateView: TextView
    /**
     * Clickable and focusable on its own, so touches on the icon are consumed by it rather than
     * reaching the card.
     */
    lateinit var duplicateView: ImageView

    override fun createView(ui: AnkoContext<Context>): View {
        root = ui.flatCardView {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
            // Clickable and focusable so the card shows pressed and focused states and can take a
            // click listener.
            isClickable = true
            isFocusable = true
            // A FrameLayout lets its children overlap, and their corners come from layout gravity.
            // The 20dp horizontal and 16dp vertical padding applies to all three children.
            frameLayout {
                horizontalPadding = dip(20)
                verticalPadding = dip(16)
                verticalLayout {
                    // The sum is the most prominent text, at 20sp in the medium typeface. The
                    // texts below are 12sp in the secondary colour.
                    sumView = textView {
                        setTextColor(primaryTextColor)
                        typeface = sansSerifMedium
                        textSize = 20f
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    numberView = textView {
                        setTextColor(secondaryTextColor)
                        textSize = 12f
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                        // 6dp between sum and number, then 4dp before status.
                        topMargin = dip(6)
                    }

                    statusView = textView {
                        setTextColor(secondaryTextColor)
                        textSize = 12f
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                        topMargin = dip(4)
                    }
                }
                dateView = textView {
                    setTextColor(secondaryTextColor)
                    textSize = 12f
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.TOP or Gravity.END
                }
                duplicateView = imageView {
                    // attr resolves the theme attribute to a drawable resource id, giving the icon
                    // a borderless press highlight.
                    setBackgroundResource(attr(R.attr.selectableItemBackgroundBorderless).resourceId)
                    isClickable = true
                    isFocusable = true
                    setImageResource(R.drawable.ic_doc_dublicate)
                }.lparams(dip(20), dip(20)) {
                    gravity = Gravity.END or Gravity.BOTTOM
                }
            }.layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
        }
        // The card itself is returned as the row view, and the same instance is also kept in root.
        return root
    }
}
