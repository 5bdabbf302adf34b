// Stands in for Anko's layouts and view builders (org.jetbrains.anko:anko-sdk25): _LinearLayout, _FrameLayout, _ScrollView and the builders the screens call.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

/** Builds a view with [factory] in this manager's context (themed with [theme]), runs [init] on it and adds it. */
inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val view = factory(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme))
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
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

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _ScrollView(ctx: Context) : ScrollView(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.verticalLayout(theme: Int = 0, init: (@AnkoViewDslMarker _LinearLayout).() -> Unit = {}): LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, theme, init)

inline fun ViewManager.linearLayout(theme: Int = 0, init: (@AnkoViewDslMarker _LinearLayout).() -> Unit = {}): LinearLayout =
    ankoView(::_LinearLayout, theme, init)

inline fun ViewManager.frameLayout(theme: Int = 0, init: (@AnkoViewDslMarker _FrameLayout).() -> Unit = {}): FrameLayout =
    ankoView(::_FrameLayout, theme, init)

inline fun ViewManager.scrollView(theme: Int = 0, init: (@AnkoViewDslMarker _ScrollView).() -> Unit = {}): ScrollView =
    ankoView(::_ScrollView, theme, init)

inline fun ViewManager.view(theme: Int = 0, init: (@AnkoViewDslMarker View).() -> Unit = {}): View =
    ankoView(::View, theme, init)

inline fun ViewManager.textView(init: (@AnkoViewDslMarker TextView).() -> Unit = {}): TextView =
    ankoView(::TextView, 0, init)

inline fun ViewManager.textView(text: CharSequence?, init: (@AnkoViewDslMarker TextView).() -> Unit = {}): TextView =
    ankoView(::TextView, 0) {
        // The text is set before init runs, so init can replace it; Anko runs init first and then
        // sets the text.
        setText(text)
        init()
    }

/** A TextView showing the string resource [text]. */
inline fun ViewManager.textView(text: Int, init: (@AnkoViewDslMarker TextView).() -> Unit = {}): TextView =
    ankoView(::TextView, 0) {
        // As above, the string resource is set before init here, where Anko sets it after init.
        setText(text)
        init()
    }

inline fun ViewManager.imageView(init: (@AnkoViewDslMarker ImageView).() -> Unit = {}): ImageView =
    ankoView(::ImageView, 0, init)

/** An ImageView showing the drawable resource [imageResource]. */
inline fun ViewManager.imageView(imageResource: Int, init: (@AnkoViewDslMarker ImageView).() -> Unit = {}): ImageView =
    ankoView(::ImageView, 0) {
        // The image is set before init runs, where Anko runs init first and then sets the image.
        setImageResource(imageResource)
        init()
    }

inline fun ViewManager.imageButton(theme: Int = 0, init: (@AnkoViewDslMarker ImageButton).() -> Unit = {}): ImageButton =
    ankoView(::ImageButton, theme, init)

inline fun ViewManager.progressBar(theme: Int = 0, init: (@AnkoViewDslMarker ProgressBar).() -> Unit = {}): ProgressBar =
    ankoView(::ProgressBar, theme, init)

inline fun ViewManager.autoCompleteTextView(theme: Int = 0, init: (@AnkoViewDslMarker AutoCompleteTextView).() -> Unit = {}): AutoCompleteTextView =
    ankoView(::AutoCompleteTextView, theme, init)
