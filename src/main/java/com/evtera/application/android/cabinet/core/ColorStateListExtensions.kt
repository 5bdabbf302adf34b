/*
 * Builds a tint list that shows one color resource in every view state.
 */
package com.evtera.application.android.cabinet.core

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.getResourceTintList(@ColorRes colorRes: Int): ColorStateList {
    // The empty state set comes last and matches any state, so disabled views get the same color.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_hovered),
        intArrayOf(android.R.attr.state_focused),
        IntArray(0)
    )
    // Colors pair with state sets by index, so both arrays need equal length.
    val colors = intArrayOf(
        ContextCompat.getColor(context, colorRes),
        ContextCompat.getColor(context, colorRes),
        ContextCompat.getColor(context, colorRes),
        ContextCompat.getColor(context, colorRes)
    )
    return ColorStateList(states, colors)
}
