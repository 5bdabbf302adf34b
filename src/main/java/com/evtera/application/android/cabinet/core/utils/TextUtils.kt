/*
 * Extensions for single-line auto-sized text views and for capitalising the first character of a
 * string.
 */
package com.evtera.application.android.cabinet.core.utils

import android.os.Build
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import java.util.Locale

fun AppCompatTextView.setAutoSize(initTextSize: Int) {
    setLines(1)
    textSize = initTextSize.toFloat()
    // Both branches set uniform auto-size from 4 sp up to initTextSize sp in 1 sp steps, after the
    // plain size is applied.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            4,
            initTextSize,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    } else {
        setAutoSizeTextTypeUniformWithConfiguration(
            4,
            initTextSize,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }
}

/**
 * An empty string throws here, because substring(0, 1) needs at least one character.
 */
fun String.startWithUpperCase(): String = substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
