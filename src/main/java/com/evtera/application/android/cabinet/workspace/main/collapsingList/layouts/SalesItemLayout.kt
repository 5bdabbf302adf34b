/*
 * Supplies the body of a collapsing sales item as a vertical stack with three parts. First comes a
 * clickable sales line in the primary colour, inset 28dp from the start. Next is a row of two
 * navigation links, each a single-line ellipsized text with the theme's selectable background
 * followed by a 20dp arrow icon, with a 1dp divider between the two pairs. Last is a small centred
 * note from a string resource. The sales line and both links are kept in lateinit fields, set only
 * when content() builds the views.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R

import org.jetbrains.anko.ReusableAnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class SalesItemLayout(context: ReusableAnkoContext, canExpand: Boolean) : CollapsingItemLayout(context, canExpand) {

    lateinit var counterpartiesView: TextView
    lateinit var nomenclatureView: TextView

    lateinit var salesView: TextView

    override fun _LinearLayout.content(): View {

        return verticalLayout {
            // The width matches the parent, so the row below has the full width to share between
            // its weighted links.
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

            salesView = textView {
                isClickable = true
                isFocusable = true
                setTextColor(primaryTextColor)
            }.lparams(matchParent, wrapContent) {
                marginStart = dip(28)
            }

            // Row with the two navigation links separated by a vertical divider
            linearLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

                counterpartiesView = textView {

                    verticalPadding = dip(8)
                    isClickable = true
                    isFocusable = true
                    isSingleLine = true
                    // Long labels stay on one line and end in an ellipsis, so they do not push the
                    // arrow or divider out of the row.
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(secondaryTextColor)
                    // Resolves the theme's selectableItemBackground attribute to a drawable, so
                    // the link shows the platform touch feedback.
                    backgroundDrawable = context.getDrawable(context.attr(R.attr.selectableItemBackground).resourceId)
                    this@textView.textResource = R.string.sales_by_counterparties
                }.lparams(0, wrapContent) {
                    topMargin = dip(8)
                    bottomMargin = topMargin
                    gravity = Gravity.CENTER_VERTICAL
                    weight = 1f
                }

                imageView {
                    scaleType = ImageView.ScaleType.CENTER
                    imageTintList = getResourceTintList(R.color.grey)
                    imageResource = R.drawable.ic_arrow_right
                }.lparams(dip(20), dip(20)) {
                    dip(2).let { offset ->
                        leftMargin = offset
                        topMargin = offset
                        rightMargin = offset
                        bottomMargin = offset
                    }
                    gravity = Gravity.CENTER_VERTICAL
                }

                view {
                    backgroundColorResource = R.color.divider_grey
                }.lparams(dip(1), matchParent) {
                    dip(16).let { offset ->
                        leftMargin = offset
                        rightMargin = offset
                    }
                }

                nomenclatureView = textView {
                    verticalPadding = dip(8)
                    isClickable = true
                    isFocusable = true
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(secondaryTextColor)
                    backgroundDrawable = context.getDrawable(context.attr(R.attr.selectableItemBackground).resourceId)
                    this@textView.textResource = R.string.sales_by_nomenc_group_
                }.lparams(0, wrapContent) {
                    topMargin = dip(8)
                    bottomMargin = topMargin
                    gravity = Gravity.CENTER_VERTICAL
                    weight = 1f
                }

                // This uses the same arrow setup as the first link, so both halves of the row look
                // alike.
                imageView {
                    scaleType = ImageView.ScaleType.CENTER
                    imageTintList = getResourceTintList(R.color.grey)
                    imageResource = R.drawable.ic_arrow_right
                }.lparams(dip(20), dip(20)) {
                    dip(2).let { offset ->
                        leftMargin = offset
                        topMargin = offset
                        rightMargin = offset
                        bottomMargin = offset
                    }
                    gravity = Gravity.CENTER_VERTICAL
                }
            }

            // This note is not kept in a field, and its text comes only from the resource.
            textView {
                setTextColor(primaryTextColor)
                textSize = 11f
                textResource = R.string.main_description_month
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(16)
            }

        }
    }

}
