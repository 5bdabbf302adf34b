// Stands in for Anko's appcompat layouts (org.jetbrains.anko:anko-appcompat-v7): toolbar.
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.appcompat.widget.Toolbar
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.wrapContent

open class _Toolbar(ctx: Context) : Toolbar(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: Toolbar.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = Toolbar.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.toolbar(theme: Int = 0, init: (@AnkoViewDslMarker _Toolbar).() -> Unit = {}): Toolbar =
    ankoView(::_Toolbar, theme, init)
