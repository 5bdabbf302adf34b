/*
 * Checks the input masks and conversions behind the form fields. Date digits must be shown with
 * dots. Whole and fractional sums must be grouped by thousands and given a suffix. Typed text must
 * turn into a decimal string, and a date must go back into its field as digits. The offset-mapping
 * checks trace where the cursor lands once separators are inserted.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.ui.text.AnnotatedString
import com.evtera.application.android.cabinet.core.bottomSheetDialog.DateMaskTransformation
import com.evtera.application.android.cabinet.core.bottomSheetDialog.DoubleWithSuffixMaskTransformation
import com.evtera.application.android.cabinet.core.bottomSheetDialog.LongWithSuffixMaskTransformation
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MaskFormattingTest {

    @Test
    fun dateDigitsAreShownWithDotsAndTheCursorSkipsThem() {
        val shown = DateMaskTransformation().filter(AnnotatedString("05032024"))
        assertEquals("05.03.2024", shown.text.text)
        // Original offset 5 falls after "05032". Two dots come before that point in "05.03.2024",
        // so the cursor goes to 7, and 7 maps back to 5.
        assertEquals(7, shown.offsetMapping.originalToTransformed(5))
        assertEquals(5, shown.offsetMapping.transformedToOriginal(7))
        // Partial input gets dots only up to the typed digits: "050" shows as "05.0", with no
        // trailing dot.
        assertEquals("05.0", DateMaskTransformation().filter(AnnotatedString("050")).text.text)
    }

    @Test
    fun wholeSumsAreGroupedInThreesWithTheCurrency() {
        val shown = LongWithSuffixMaskTransformation(" руб.").filter(AnnotatedString("1234567"))
        assertEquals("1 234 567 руб.", shown.text.text)
        // Offset 2 falls after "12", and one space comes before that point in "1 234 567", so it
        // becomes 3.
        assertEquals(3, shown.offsetMapping.originalToTransformed(2))
        // Empty input stays empty, without the suffix.
        assertEquals("", LongWithSuffixMaskTransformation("руб.").filter(AnnotatedString("")).text.text)
    }

    @Test
    fun sumsWithKopecksGroupOnlyTheWholePart() {
        val shown = DoubleWithSuffixMaskTransformation("₽").filter(AnnotatedString("12345.6"))
        // The point becomes a comma, only "12345" is grouped, and the suffix follows after a
        // space.
        assertEquals("12 345,6 ₽", shown.text.text)
        // Offset 3 falls after "123", and the one space in "12 345" moves it to 4.
        assertEquals(4, shown.offsetMapping.originalToTransformed(3))
    }

    @Test
    fun decimalInputTakesACommaAndAtMostTwoKopeckDigits() {
        // A comma is accepted and returned as a point.
        assertEquals("12.5", "12,5".toDecimalInput())
        // Three fraction digits, a second point and a letter each give null.
        assertNull("1.234".toDecimalInput())
        assertNull("1.2.3".toDecimalInput())
        assertNull("12a".toDecimalInput())
    }

    @Test
    fun aDateGoesBackIntoItsFieldAsDigits() {
        assertEquals("05032024", fullDateServerTimeZoneFormat.parse("05.03.2024").toCompactFormat())
        // A null date gives an empty string.
        assertEquals("", null.toCompactFormat())
    }
}

class DateFieldTest {

    @Test
    fun eightDigitsMakeADayOnlyWhenTheDayExists() {
        // 2024 is a leap year, so 29 February is a real day and is split into day, month and year.
        val date = "29022024".toDayDateOrNull()!!
        org.junit.Assert.assertEquals(listOf(29, 1, 2024), listOf(date.day, date.month, date.year))
        // 30 February does not exist, seven digits are too few, and day 00 is rejected; each gives
        // null.
        assertNull("30022024".toDayDateOrNull())
        assertNull("0503202".toDayDateOrNull())
        assertNull("00012024".toDayDateOrNull())
    }
}
