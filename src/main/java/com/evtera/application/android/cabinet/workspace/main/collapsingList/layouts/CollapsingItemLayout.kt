/*
 * Builds the shared card for one collapsible list row: a header with an icon, a title and an
 * arrow, and below it a body supplied by each subclass. The card is built once, from the
 * `container` initializer, while the object is being constructed. That build fills the header and
 * body references. `isCollapsing` decides what takes taps: the whole card when true, or only the
 * arrow (with a borderless ripple) when false.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.largeOffset
import com.evtera.application.android.cabinet.core.views.mediumOffset
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.android.commons.typeface.sansSerifMedium

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.ReusableAnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.attr
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

abstract class CollapsingItemLayout(context: ReusableAnkoContext, val isCollapsing: Boolean) : AnkoComponent<ViewGroup> {

    /**
     * Subclasses build the body here. It runs inside the outer vertical layout, so the returned
     * view is added below the header and gets the `LinearLayout` params set in createView. It is
     * called during the base constructor, before any subclass property initializers run, so views
     * it builds must be held in `lateinit` fields without initializers.
     */
    abstract fun _LinearLayout.content(): View

    /**
     * Building the view tree in this initializer means every `lateinit` reference below is set as
     * soon as the constructor returns. Giving any of them an initializer would overwrite the view
     * built here, because initializers run in declaration order.
     */
    val container = createView(context) as _MaterialCardView

    /**
     * Holds the subclass body, assigned only after content() returns and its params are applied.
     */
    lateinit var content: View

    lateinit var iconView: ImageView
    lateinit var titleView: TextView
    lateinit var arrowView: ImageView

    /**
     * Final, so subclasses can change only the body, never the header or the card's click wiring.
     */
    final override fun createView(impl: AnkoContextImpl) = impl.flatCardView {
        layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)

        // A collapsing row is tapped as a whole card, so the card takes the clicks and focus.
        isClickable = isCollapsing
        isFocusable = isCollapsing

        verticalLayout {
            linearLayout {
                imageView {

                    scaleType = ImageView.ScaleType.CENTER
                    iconView = this
                }.lparams(width = dip(32), height = dip(32)) {
                    gravity = Gravity.CENTER_VERTICAL
                    topMargin = mediumOffset
                    bottomMargin = mediumOffset
                    marginEnd = dip(4)
                    marginStart = mediumOffset
                }

                textView {

                    setTextColor(secondaryTextColor)
                    setTypeface(sansSerifMedium, Typeface.NORMAL)

                    titleView = this
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                    // Weight 1 with wrap width lets the title take all the width left between the
                    // icon and the arrow, so the arrow stays at the far end.
                    weight = 1.0f
                    topMargin = dip(16)
                    bottomMargin = dip(16)
                }

                imageView {

                    imageTintList = getResourceTintList(R.color.grey)
                    scaleType = ImageView.ScaleType.CENTER

                    // Click handling is the inverse of the card's: the arrow handles taps only
                    // when the card does not.
                    isClickable = !isCollapsing
                    isFocusable = !isCollapsing

                    // The borderless ripple is set only when the arrow itself is clickable, so a
                    // collapsing card shows no second ripple on the arrow.
                    if (!isCollapsing) {
                        setBackgroundResource(context.attr(R.attr.selectableItemBackgroundBorderless).resourceId)
                    }

                    arrowView = this

                }.lparams(width = dip(20), height = dip(20)) {
                    gravity = Gravity.CENTER_VERTICAL
                    margin = dip(16)
                }
            }

            // The body gets full width and `largeOffset` on both sides and at the bottom, but no
            // top margin, so it sits right under the header row.
            content = content()
                .lparams(width = matchParent, height = wrapContent) {
                    rightMargin = largeOffset
                    leftMargin = largeOffset
                    bottomMargin = largeOffset
                }
        }.apply {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
        }
    }
}
