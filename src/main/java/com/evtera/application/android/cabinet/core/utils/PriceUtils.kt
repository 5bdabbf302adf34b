package com.evtera.application.android.cabinet.core.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.evtera.application.android.cabinet.core.currencyFormat
import com.evtera.application.android.cabinet.core.currencyFormatFraction
import com.evtera.cabinet1c.R
import kotlin.math.abs

/**
 * Sums in roubles as the screens show them: the whole part grouped in threes, kopecks after a
 * comma, the currency after a space.
 */
object PriceUtils {

    enum class FractionMode {
        /** Kopecks only when the sum has any. */
        FRACTION_AUTO,
        /** Never kopecks: the sum is rounded half up to whole roubles. */
        FRACTION_DISABLE,
    }

    enum class PriceFormatType { SEMIBOLD }

    /** A sum that shows as anything but zero, kopecks included. */
    fun isNotZero(value: Double): Boolean = abs(value) >= 0.005

    /** "1 235 ₽": whole roubles. */
    fun simpleFormat(context: Context, value: Number): String =
        "${currencyFormat().format(value).trim()} ${context.getString(R.string.main_format_rub)}"

    /** "1 234,50 ₽": always with kopecks. */
    fun simpleFormatFraction(context: Context, value: Number): String =
        "${formatFraction(value)} ${context.getString(R.string.main_format_rub)}"

    /** "1 234,50": always with kopecks, no currency. */
    fun formatFraction(value: Number): String = currencyFormatFraction().format(value).trim()

    /** The sum without currency, with kopecks as [mode] says. */
    fun formatWithFractionMode(value: Double, mode: FractionMode): String = when {
        mode == FractionMode.FRACTION_AUTO && hasKopecks(value) -> formatFraction(value)
        else -> currencyFormat().format(value).trim()
    }

    /**
     * The sum with "₽" after it. Kopecks, when shown, are set at [fontSizeFraction]; [withDecimal]
     * false drops them whatever [fractionMode] says.
     */
    fun annotatedCurrencyFormat(
        value: Double,
        fontSizeFraction: TextUnit = TextUnit.Unspecified,
        fractionMode: FractionMode = FractionMode.FRACTION_AUTO,
        color: Color = Color.Unspecified,
        withDecimal: Boolean = true,
    ): AnnotatedString = buildAnnotatedString {
        withStyle(SpanStyle(color = color)) {
            val text = formatWithFractionMode(value, if (withDecimal) fractionMode else FractionMode.FRACTION_DISABLE)
            val comma = text.indexOf(',')
            if (comma == -1) append(text) else {
                append(text.substring(0, comma))
                withStyle(SpanStyle(fontSize = fontSizeFraction)) { append(text.substring(comma)) }
            }
            append(" ₽")
        }
    }

    /** [prefix] (a sign) and the sum with kopecks when it has any, all in [color]. */
    fun annotatedColoredCurrencyFormat(value: Double, prefix: String = "", color: Color): AnnotatedString =
        buildAnnotatedString {
            withStyle(SpanStyle(color = color)) {
                append(prefix)
                append(formatWithFractionMode(value, FractionMode.FRACTION_AUTO))
                append(" ₽")
            }
        }

    /**
     * The sum for a TextView: whole part and currency in [sumTextColor], kopecks (when [fractionMode]
     * shows them) in [dotSeparatorTextColor] if given; [priceFormatType] SEMIBOLD sets it all in the
     * medium typeface.
     */
    fun getSpanCurrencyFormat(
        context: Context,
        sum: Double,
        sumTextColor: Int,
        dotSeparatorTextColor: Int? = null,
        fractionMode: FractionMode = FractionMode.FRACTION_AUTO,
        priceFormatType: PriceFormatType? = null,
    ): Spanned {
        val text = formatWithFractionMode(sum, fractionMode)
        val builder = SpannableStringBuilder(text)
        builder.setSpan(ForegroundColorSpan(sumTextColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val comma = text.indexOf(',')
        if (comma != -1 && dotSeparatorTextColor != null) {
            builder.setSpan(ForegroundColorSpan(dotSeparatorTextColor), comma, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val currencyStart = builder.length
        PriceSpanner(1f, context).invoke(builder)
        builder.setSpan(ForegroundColorSpan(sumTextColor), currencyStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (priceFormatType == PriceFormatType.SEMIBOLD) {
            builder.setSpan(TypefaceSpan("sans-serif-medium"), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun hasKopecks(value: Double): Boolean = Math.round(abs(value) * 100) % 100 != 0L
}
