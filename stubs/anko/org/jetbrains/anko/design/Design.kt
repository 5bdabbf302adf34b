// Stands in for Anko's design layouts (org.jetbrains.anko:anko-design): appBarLayout, coordinatorLayout, textInputLayout, textInputEditText and the view factory they use.
package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.wrapContent

/** Makes the design library's views by their Anko name. */
object `$$Anko$Factories$DesignView` {
    val TEXT_INPUT_EDIT_TEXT = { ctx: Context -> TextInputEditText(ctx) }
}

open class _AppBarLayout(ctx: Context) : AppBarLayout(ctx) {
    /**
     * Both this stub and the other two layouts here give only the width-and-height form of
     * lparams. Anko's generated layouts also have forms that take a context with attributes, or a
     * source LayoutParams to copy.
     */
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: AppBarLayout.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = AppBarLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _CoordinatorLayout(ctx: Context) : CoordinatorLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CoordinatorLayout.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = CoordinatorLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _TextInputLayout(ctx: Context) : TextInputLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float = 0f,
        init: LinearLayout.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height, weight).apply(init)
        return this
    }
}

inline fun ViewManager.appBarLayout(theme: Int = 0, init: (@AnkoViewDslMarker _AppBarLayout).() -> Unit = {}): AppBarLayout =
    ankoView(::_AppBarLayout, theme, init)

inline fun ViewManager.coordinatorLayout(theme: Int = 0, init: (@AnkoViewDslMarker _CoordinatorLayout).() -> Unit = {}): CoordinatorLayout =
    ankoView(::_CoordinatorLayout, theme, init)

inline fun ViewManager.textInputLayout(theme: Int = 0, init: (@AnkoViewDslMarker _TextInputLayout).() -> Unit = {}): TextInputLayout =
    ankoView(::_TextInputLayout, theme, init)

inline fun ViewManager.textInputEditText(theme: Int = 0, init: (@AnkoViewDslMarker TextInputEditText).() -> Unit = {}): TextInputEditText =
    ankoView(`$$Anko$Factories$DesignView`.TEXT_INPUT_EDIT_TEXT, theme, init)
