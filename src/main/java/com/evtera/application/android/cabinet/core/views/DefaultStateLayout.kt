/*
 * Builds a full-screen empty or status screen: a grey-tinted icon, a centered title and a footer,
 * stacked in a packed vertical chain inside a ConstraintLayout. createView builds the views and
 * stores them in the lateinit fields view, iconView and titleView, so callers must read those only
 * after createView has run. The footer comes from the open footer() extension, which subclasses
 * override, and the chain positions whatever frame it returns. isColorsInverted chooses a grey or
 * a white background.
 */
package com.evtera.application.android.cabinet.core.views

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.typeface.sansSerifMedium
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout._ConstraintLayout
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

open class DefaultStateLayout(
    private val isColorsInverted: Boolean = false
) : AnkoComponent<Context> {

    /**
     * Assigned only inside createView; reading any of these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: _ConstraintLayout
    lateinit var iconView: ImageView
    lateinit var titleView: TextView

    override fun createView(ui: AnkoContext<Context>): View = ui.run {
        constraintLayout {
            layoutParams = ConstraintLayout.LayoutParams(matchParent, matchParent)
            // Each child gets a generated id because the ConstraintSet below connects views by id.
            id = View.generateViewId()
            backgroundColorResource = if (isColorsInverted) R.color.window_background_grey else R.color.white
            // A clickable root consumes touches, so taps on the state screen do not reach views
            // drawn beneath it.
            isClickable = true
            isFocusable = true
            horizontalPadding = dip(32)
            view = this
            imageView {
                id = View.generateViewId()
                scaleType = ImageView.ScaleType.FIT_CENTER
                imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey))
                iconView = this
            }.lparams(dip(114), dip(114))
            textView {
                id = View.generateViewId()
                textColorResource = R.color.grey_aa
                typeface = sansSerifMedium
                textSize = 20f
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                titleView = this
            }.lparams(matchConstraint, wrapContent)
            // footer() runs as an extension on this layout, so its frame is added as a child here
            // before the constraints refer to it.
            val footerView: FrameLayout = footer().lparams(matchConstraint, wrapContent)
            applyConstraintSet {

                // The icon, title and footer link top to bottom, with the icon tied to the
                // parent's top and the footer to its bottom, which forms one vertical chain.
                iconView {
                    connect(
                        TOP to TOP of PARENT_ID,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID,
                        BOTTOM to TOP of titleView
                    )
                    // Packed style keeps the three views together as a group, and bias 0.3 places
                    // that group 30% of the way into the free space. For example, with 1000px left
                    // over, 300px sit above the group and 700px below it.
                    verticalChainStyle = ConstraintSet.CHAIN_PACKED
                    verticalBias = 0.3f
                }
                titleView {
                    // The 50dp gap separates the title from the icon and counts toward the packed
                    // group's height.
                    connect(
                        TOP to BOTTOM of iconView margin dip(50),
                        START to START of PARENT_ID,
                        END to END of PARENT_ID,
                        BOTTOM to TOP of footerView
                    )
                }
                footerView {
                    connect(
                        TOP to BOTTOM of titleView margin dip(6),
                        START to START of PARENT_ID,
                        END to END of PARENT_ID,
                        BOTTOM to BOTTOM of PARENT_ID
                    )
                }
            }
        }
    }

    open fun _ConstraintLayout.footer(): FrameLayout =
        frameLayout {
            id = View.generateViewId()
        }
}
