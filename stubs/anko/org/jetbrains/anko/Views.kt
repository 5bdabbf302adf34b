// Stands in for Anko's view properties (org.jetbrains.anko:anko-sdk25 and anko-commons): colours, backgrounds, text and image resources, theme attributes.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

/** Sets the background to the colour resource [value]; reads 0. */
var View.backgroundColorResource: Int
    get() = 0
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))

/** Sets the background to the drawable resource [value]; reads 0. */
var View.backgroundResource: Int
    get() = 0
    set(value) = setBackgroundResource(value)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Sets the text colour to the colour resource [value]; reads 0. */
var TextView.textColorResource: Int
    get() = 0
    set(value) = setTextColor(ContextCompat.getColor(context, value))

/** Sets the text to the string resource [value]; reads 0. */
var TextView.textResource: Int
    get() = 0
    set(value) = setText(value)

/** Sets the image to the drawable resource [value]; reads 0. */
var ImageView.imageResource: Int
    get() = 0
    set(value) = setImageResource(value)

@JvmName("applyTextColorResource")
fun TextView.setTextColorResource(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

@JvmName("applyBackgroundColorResource")
fun View.setBackgroundColorResource(colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

/** The theme's value of the attribute [value]. */
fun Context.attr(value: Int): TypedValue {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(value, typedValue, true)) {
        throw IllegalArgumentException("Failed to resolve attribute: $value")
    }
    return typedValue
}

fun View.attr(value: Int): TypedValue = context.attr(value)

/** The colour the theme's attribute [value] names. */
fun Context.colorAttr(value: Int): Int {
    val typedValue = attr(value)
    return if (typedValue.resourceId != 0) ContextCompat.getColor(this, typedValue.resourceId) else typedValue.data
}
