/*
 * Pins the app's number and date formats. Currency sums are checked with and without kopecks.
 * Server dates must be read at midnight GMT and rejected when the day does not exist. Month names
 * must follow the default locale current at format time.
 */
package com.evtera.application.android.cabinet.core

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class FormatsTest {

    @Test
    fun sumsAreRoundedHalfUpWithoutKopecksOrSign() {
        // 1234.5 rounds half up to 1235 and is grouped with a non-breaking space. trim() drops
        // surrounding whitespace.
        assertEquals("1\u00A0235", currencyFormat().format(1234.5).trim())
        // 0.49 rounds down to 0.
        assertEquals("0", currencyFormat().format(0.49).trim())
    }

    @Test
    fun sumsWithKopecksKeepTwoDigitsAndNonBreakingGroups() {
        assertEquals("1\u00A0234\u00A0567,50", currencyFormatFraction().format(1234567.5).trim())
        // 0.005 rounds half up to 0,01, with a comma as the decimal separator.
        assertEquals("0,01", currencyFormatFraction().format(0.005).trim())
    }

    @Test
    fun serverDatesAreReadAndShownInGmt() {
        val date = fullDateServerTimeZoneFormat.parse("05.03.2024")!!
        val gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = date }
        // Hour 0 of the 5th in GMT shows that the parse uses GMT, not the device zone.
        assertEquals(0, gmt[Calendar.HOUR_OF_DAY])
        assertEquals(5, gmt[Calendar.DAY_OF_MONTH])
        assertEquals("05.03.2024", getFullDateServerTimeZoneFormat().format(date))
    }

    @Test(expected = java.text.ParseException::class)
    fun serverDateFormatRejectsDaysThatDoNotExist() {
        // Day 32 fails instead of rolling over into February, so parsing is strict.
        fullDateServerTimeZoneFormat.parse("32.01.2024")
    }

    @Test
    fun monthNamesFollowTheDeviceLanguage() {
        val saved = Locale.getDefault()
        // The default locale is changed for this test only and restored in finally, so other tests
        // keep theirs.
        Locale.setDefault(Locale("ru", "RU"))
        try {
            val date = fullDateServerTimeZoneFormat.parse("05.03.2024")!!
            assertEquals("05 марта", dayAndMonthFormat.format(date))
            assertEquals("март 2024", standAloneFullMonthYearDateFormat.format(date))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
