/*
 * Sets a view's background tint from a color resource, either through a call or by assigning a
 * write-only property.
 */
package com.evtera.application.android.cabinet.core.views

import android.content.res.ColorStateList
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.setBackgroundTintListResource(@ColorRes colorRes: Int) {
    // The color is resolved against the view's own context, and the single color applies to every
    // state.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

/**
 * The same as a property, for view builders: `backgroundTintListResource = R.color.red`.
 */
var View.backgroundTintListResource: Int
    /**
     * Reading the property is a compile error, and it throws if reached anyway.
     */
    @Deprecated("Write-only", level = DeprecationLevel.ERROR) @JvmName("backgroundTintListResourceGetter") get() = throw UnsupportedOperationException()
    @JvmName("backgroundTintListResource") set(@ColorRes value) = setBackgroundTintListResource(value)
