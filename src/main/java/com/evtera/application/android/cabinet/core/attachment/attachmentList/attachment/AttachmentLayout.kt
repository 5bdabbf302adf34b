/*
 * Base of each attachment tile: a clickable outer frame holds a square inner frame, which has a
 * clipped background around the subclass's content view. A remove button sits over the top end
 * corner. createView assigns root and removeButton, so they can be used only after the view is
 * built.
 */
package com.evtera.application.android.cabinet.core.attachment.attachmentList.attachment

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.evtera.cabinet1c.R
import kotlin.math.max
import kotlin.math.min
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko._FrameLayout

abstract class AttachmentLayout(val widthMax: Int) : AnkoComponent<Context> {
    lateinit var root: FrameLayout
    lateinit var removeButton: ImageButton

    /**
     * Called once from createView with the inner frame as receiver, and the returned view fills
     * that frame with a 1 dp margin.
     */
    abstract fun content(view: _FrameLayout): View

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        frameLayout {
            lparams(wrapContent, wrapContent)

            isClickable = true
            isFocusable = true

            // The side is min(dip(74), max(widthMax - dip(9), 1)); at density 3, widthMax 270
            // gives 222 px, 150 gives 123 px and 0 gives 1 px.
            frameLayout {
                setBackgroundResource(R.drawable.attachment_background)
                clipToOutline = true

                content(this).lparams(matchParent, matchParent) {
                    margin = dip(1)
                }
            }.lparams(width = min(context.dip(74), max(widthMax - context.dip(9), 1))

                    , height = min(context.dip(74), max(widthMax - context.dip(9), 1))) {
                margin = dip(4)
            }

            root = this

            removeButton = imageButton {
                setImageResource(R.drawable.ic_close)

                adjustViewBounds = true
                padding = 0

            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.TOP or Gravity.END
            }
        }
    }
}
