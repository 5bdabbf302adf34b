/*
 * Checks how PriceUtils formats ruble sums: digit groups are split by a no-break space, kopecks
 * follow a comma, and a zero test decides whether a sum counts at all.
 */
package com.evtera.application.android.cabinet.core.utils

import com.evtera.application.android.cabinet.core.utils.PriceUtils.FractionMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PriceUtilsTest {

    @Test
    fun kopecksShowOnlyWhenTheSumHasThem() {
        // FRACTION_AUTO drops the fraction for a whole sum and prints two kopeck digits when there
        // is one, so 1234.5 becomes ",50".
        assertEquals("1\u00A0234", PriceUtils.formatWithFractionMode(1234.0, FractionMode.FRACTION_AUTO))
        assertEquals("1\u00A0234,50", PriceUtils.formatWithFractionMode(1234.5, FractionMode.FRACTION_AUTO))
        // FRACTION_DISABLE rounds the half-kopeck sum up, 1234.5 to 1235, rather than cutting the
        // fraction off.
        assertEquals("1\u00A0235", PriceUtils.formatWithFractionMode(1234.5, FractionMode.FRACTION_DISABLE))
    }

    @Test
    fun aSumBelowHalfAKopeckCountsAsZero() {
        // Half a kopeck is the threshold by magnitude: 0.004 counts as zero while -0.005 does not,
        // so a negative sum is measured the same way.
        assertFalse(PriceUtils.isNotZero(0.004))
        assertTrue(PriceUtils.isNotZero(-0.005))
    }

    @Test
    fun composeSumsCarryTheCurrencyAndDropKopecksWithoutDecimals() {
        assertEquals("1\u00A0234,50 ₽", PriceUtils.annotatedCurrencyFormat(1234.5).text)
        // withDecimal = false rounds 1234.5 up to 1235, like FRACTION_DISABLE, and still puts the
        // ruble sign after a space.
        assertEquals("1\u00A0235 ₽", PriceUtils.annotatedCurrencyFormat(1234.5, withDecimal = false).text)
        // The colored variant puts the given sign before the number, and a whole sum shows no
        // kopecks; only the text is checked here, not the color.
        assertEquals("+12 ₽", PriceUtils.annotatedColoredCurrencyFormat(12.0, "+", androidx.compose.ui.graphics.Color.Red).text)
    }
}
