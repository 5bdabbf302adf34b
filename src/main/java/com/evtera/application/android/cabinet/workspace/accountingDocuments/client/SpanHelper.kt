/*
 * Builds styled text for client detail rows. One helper makes a resource label in the secondary
 * text color, followed by a space and the value. The other stacks such rows, one per line.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.annotation.StringRes

import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor

internal fun getSpanGray(
    context: Context,
    @StringRes textRes: Int,
    text: CharSequence
): SpannedString {
    val spannableString = SpannableStringBuilder()

    val foregroundColorSpan = ForegroundColorSpan(context.getSecondaryTextColor())
    // The builder is still empty, so this start offset is 0 and the span covers exactly the label
    // text; the appended space and value stay uncolored.
    val spannableTitle = spannableString.length
    spannableString.append(context.getString(textRes))
    spannableString.setSpan(
        foregroundColorSpan,
        spannableTitle,
        spannableString.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    spannableString
        .append(" ")
        .append(text)

    return SpannedString(spannableString)
}

internal fun mergeSpannableString(vararg strings: SpannedString?): SpannedString {
    // Null rows are dropped before joining, so (a, null, b) gives "a\nb"; reduce throws if no
    // non-null row remains, so callers must pass at least one.
    return strings.filterNotNull().reduce { acc, spannableString ->
        val resultString = SpannableStringBuilder()
            .append(acc)
            .append("\n")
        SpannableStringBuilder()
            .append(resultString)
            .append(spannableString)
            .let(::SpannedString)
    }
}
