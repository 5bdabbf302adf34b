package com.evtera.library.android.commons.typeface

import android.graphics.Typeface

/**
 * Evaluated on every access; nothing is stored.
 */
val sansSerifMedium: Typeface
    get() = Typeface.create("sans-serif-medium", Typeface.NORMAL)
