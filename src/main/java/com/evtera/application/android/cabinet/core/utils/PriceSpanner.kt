/*
 * Appends a space and the currency string to a builder and scales only the appended text by the
 * given relative size.
 */
package com.evtera.application.android.cabinet.core.utils

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import com.evtera.cabinet1c.R

class PriceSpanner(
    private val size: Float,
    private val context: Context
) : (SpannableStringBuilder) -> Unit {

    override fun invoke(builder: SpannableStringBuilder) {
        val relativeSpan = RelativeSizeSpan(size)
        // start is the length before appending, so the span covers only the added suffix.
        builder.length.also { start ->
            builder.append(" ${context.getString(R.string.main_format_rub)}")
            builder.setSpan(
                relativeSpan,
                start,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
