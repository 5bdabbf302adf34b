// Stands in for Anko's support-v4 layouts (org.jetbrains.anko:anko-support-v4): nestedScrollView and swipeRefreshLayout.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.wrapContent

open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx) {
    /**
     * Both stub layouts here give only the width-and-height lparams. Anko also generates forms
     * that take a context with attributes, or a source LayoutParams.
     */
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _SwipeRefreshLayout(ctx: Context) : SwipeRefreshLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: ViewGroup.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = ViewGroup.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.nestedScrollView(theme: Int = 0, init: (@AnkoViewDslMarker _NestedScrollView).() -> Unit = {}): NestedScrollView =
    ankoView(::_NestedScrollView, theme, init)

inline fun ViewManager.swipeRefreshLayout(theme: Int = 0, init: (@AnkoViewDslMarker _SwipeRefreshLayout).() -> Unit = {}): SwipeRefreshLayout =
    ankoView(::_SwipeRefreshLayout, theme, init)
