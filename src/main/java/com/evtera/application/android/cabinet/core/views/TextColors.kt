/*
 * Resolves the app's three text colours from R.color.black, grey_aa and red. The View properties
 * have custom getters, so every read looks the resource up again through getResourceTintList. The
 * Context functions return a resolved Int colour through ContextCompat.
 */
package com.evtera.application.android.cabinet.core.views

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.cabinet1c.R

// The app's text colours for views: as tint lists on a view, as plain colours on a context.

val View.primaryTextColor: ColorStateList @JvmName("primaryTextColor") get() = getResourceTintList(R.color.black)
val View.secondaryTextColor: ColorStateList @JvmName("secondaryTextColor") get() = getResourceTintList(R.color.grey_aa)
val View.errorColor: ColorStateList @JvmName("errorColor") get() = getResourceTintList(R.color.red)

/**
 * These functions return the same state lists as the properties above, for callers that prefer a
 * method call to a property.
 */
fun View.getPrimaryTextColor(): ColorStateList = primaryTextColor
fun View.getSecondaryTextColor(): ColorStateList = secondaryTextColor
fun View.getErrorColor(): ColorStateList = errorColor

/**
 * These use the same three resources as the View members but return a single Int colour instead of
 * a state list, so they cannot react to view states.
 */
fun Context.getPrimaryTextColor(): Int = ContextCompat.getColor(this, R.color.black)
fun Context.getSecondaryTextColor(): Int = ContextCompat.getColor(this, R.color.grey_aa)
fun Context.getErrorColor(): Int = ContextCompat.getColor(this, R.color.red)
