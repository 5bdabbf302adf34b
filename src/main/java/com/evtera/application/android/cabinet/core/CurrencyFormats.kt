package com.evtera.application.android.cabinet.core

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Формат суммы в рублях без копеек и без знака валюты
 */
fun currencyFormat(): NumberFormat {
    val result = NumberFormat.getCurrencyInstance(Locale("ru", "RU"))
    result.roundingMode = RoundingMode.HALF_UP
    // Убираем знак валюты и знаки после запятой
    val resultAsDecimalFormat = (result as DecimalFormat)
    val symbols = resultAsDecimalFormat.decimalFormatSymbols
    symbols.currencySymbol = ""
    // The symbols getter returns a copy, so the edited symbols only take effect once set back.
    resultAsDecimalFormat.decimalFormatSymbols = symbols
    // With HALF_UP and no fraction digits, 1234.5 formats as 1 235.
    resultAsDecimalFormat.maximumFractionDigits = 0

    return result
}

/**
 * формат представления суммы в рублях с копейками
 */
fun currencyFormatFraction(): NumberFormat {
    val result = NumberFormat.getCurrencyInstance(Locale("ru", "RU"))
    result.roundingMode = RoundingMode.HALF_UP
    // Убираем знак валюты, разделитель тысяч - неразрывный пробел, всегда два знака после запятой
    val resultAsDecimalFormat = (result as DecimalFormat)
    val symbols = resultAsDecimalFormat.decimalFormatSymbols
    symbols.currencySymbol = ""
    // Char 160 is the non-breaking space, so 1234.5 becomes "1 234,50" and never wraps mid-number.
    symbols.groupingSeparator = (160).toChar()  // неразрывный пробел
    resultAsDecimalFormat.decimalFormatSymbols = symbols
    resultAsDecimalFormat.maximumFractionDigits = 2
    resultAsDecimalFormat.minimumFractionDigits = 2

    return result
}
