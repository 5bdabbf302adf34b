/*
 * Builds, with Anko, a clickable product row: a check icon at the start, a stack of four text
 * lines in the middle, a sum at the top end and an edit icon below the sum. createView assigns
 * every lateinit view field while it builds the tree, so it must run before any caller fills texts
 * or sets click listeners through those fields. The constraints are applied last because they link
 * children that must already exist and carry their generated ids.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ProductItemLayout : AnkoComponent<Context> {

    /**
     * All view fields are set only inside createView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: ConstraintLayout
    lateinit var checkButton: ImageView
    lateinit var editButton: ImageView
    lateinit var nameView: TextView
    lateinit var numberView: TextView
    lateinit var countView: TextView
    lateinit var commentView: TextView
    lateinit var sumView: TextView

    override fun createView(ui: AnkoContext<Context>): View =
        ui.constraintLayout {
            root = this
            lparams(width = matchParent, height = wrapContent)
            isClickable = true
            isFocusable = true

            checkButton = imageView {
                // Each child that the constraint set refers to needs a unique id, so checkButton,
                // infoView, sumView and editButton get generated ids; the text views nested in
                // infoView are not constrained and get none.
                id = View.generateViewId()
                imageResource = R.drawable.ic_remove_unchecked
            }.lparams(width = dip(20), height = dip(20))

            val infoView = verticalLayout {
                id = View.generateViewId()

                nameView = textView {
                    textColor = primaryTextColor.defaultColor
                    textSize = 14f
                    // A long product name wraps to at most two lines, and the rest is cut with an
                    // ellipsis at the end.
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }.lparams(width = matchParent, height = wrapContent)
                numberView = textView {
                    textColor = secondaryTextColor.defaultColor
                    textSize = 12f
                }.lparams(width = matchParent, height = wrapContent) { topMargin = dip(2) }
                countView = textView {
                    textColor = secondaryTextColor.defaultColor
                    textSize = 12f
                }.lparams(width = matchParent, height = wrapContent) { topMargin = dip(2) }
                commentView = textView {
                    textColor = secondaryTextColor.defaultColor
                    textSize = 12f
                }.lparams(width = matchParent, height = wrapContent) { topMargin = dip(2) }
            }.lparams(width = 0, height = wrapContent) {
                goneStartMargin = dip(36)
            }
            sumView = textView {
                id = View.generateViewId()
                textColor = primaryTextColor.defaultColor
                textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                textSize = 14f
            }.lparams(width = wrapContent, height = wrapContent)

            editButton = imageView {
                id = View.generateViewId()
                padding = dip(4)
                scaleType = ImageView.ScaleType.FIT_CENTER
                // Resolves the theme attribute to its drawable resource id, giving the edit icon a
                // borderless touch ripple.
                backgroundResource = attr(R.attr.selectableItemBackgroundBorderless).resourceId
                isClickable = true
                isFocusable = true
                imageResource = R.drawable.ic_edit_list
            }.lparams(width = dip(24), height = dip(24))

            applyConstraintSet {
                checkButton {
                    // Linking both top and bottom to the parent centres the check icon vertically
                    // within the row's height.
                    connect(
                        TOP to TOP of PARENT_ID,
                        START to START of PARENT_ID margin dip(36),
                        BOTTOM to BOTTOM of PARENT_ID
                    )
                }
                infoView {
                    // The 20dp top and bottom margins on infoView set the row's height, since the
                    // parent wraps its content.
                    connect(
                        TOP to TOP of PARENT_ID margin dip(20),
                        START to END of checkButton margin dip(8),
                        END to START of sumView margin dip(24),
                        BOTTOM to BOTTOM of PARENT_ID margin dip(20)
                    )
                    // If checkButton is GONE, it collapses to a point at the parent start. This
                    // 36dp margin then puts the text where the check icon's own 36dp inset began.
                    goneStartMargin = dip(36)
                }
                sumView {
                    // The sum and the edit icon share a 36dp end inset, so their right edges line
                    // up.
                    connect(
                        TOP to TOP of PARENT_ID margin dip(20),
                        END to END of PARENT_ID margin dip(36)
                    )
                }
                editButton {
                    // With top and bottom both linked, the edit icon is centred between sumView's
                    // bottom and a point 20dp above the parent's bottom.
                    connect(
                        TOP to BOTTOM of sumView,
                        END to END of PARENT_ID margin dip(36),
                        BOTTOM to BOTTOM of PARENT_ID margin dip(20)
                    )
                }
            }
        }

}
