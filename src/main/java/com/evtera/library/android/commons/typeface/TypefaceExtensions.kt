package com.evtera.library.android.commons.typeface

import android.graphics.Typeface

/**
 * Evaluated on every access; nothing is stored.
 */
val sansSerifMedium: Typeface
    @JvmName("sansSerifMedium") get() = Typeface.create("sans-serif-medium", Typeface.NORMAL)

// The function spelling of the same, as some callers import it.
fun getSansSerifMedium(): Typeface = sansSerifMedium
