/*
 * Card container for Anko layouts. Its lparams helper gives a child FrameLayout layout params,
 * with width and height defaulting to wrapContent, and applies init before assigning them.
 */
package com.evtera.library.android.commons.anko.layouts.material

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.card.MaterialCardView
import org.jetbrains.anko.wrapContent

public class _MaterialCardView(
    ctx: Context,
) : MaterialCardView(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}
