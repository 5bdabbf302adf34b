/*
 * Formats a product line as one immutable text: the price from PriceUtils, then the quantity and
 * unit.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.evtera.application.android.cabinet.core.utils.PriceUtils

fun productSpan(
    context: Context,
    price: Double,
    quantity: Int,
    unit: String,
): SpannedString {
    val result = SpannableStringBuilder()
    val formating = PriceUtils.simpleFormatFraction(context, price)
    result.append(formating)
    // With quantity 2 and unit "kg", this appends a space, the escaped character, then " 2 kg"
    // after the price.
    result.append(" \u0445 $quantity $unit")
    return SpannedString(result)
}
