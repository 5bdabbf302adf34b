package com.evtera.application.android.cabinet.core.views

import android.view.View
import org.jetbrains.anko.dip

/**
 * Sizes are given in dp and converted to pixels for this view's screen density.
 */
fun View.getMediumOffset(): Int = context.dip(8)
fun View.getLargeOffset(): Int = context.dip(16)

// Property spellings of the sizes above, as most callers import them.
val View.mediumOffset: Int @JvmName("mediumOffset") get() = getMediumOffset()
val View.largeOffset: Int @JvmName("largeOffset") get() = getLargeOffset()
