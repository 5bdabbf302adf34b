/*
 * Checks, in the Russian locale, the context extensions that word the tries left.
 * getAttemptsCounter gives null above 5, a counted phrase at 3 and an empty string at 0.
 * getErrorWithCounter gives the plain error at 7, adds the count at 1 and gives an empty string at
 * 0.
 */
package com.evtera.application.android.cabinet.pinCode.views

import com.evtera.cabinet1c.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class AttemptsCounterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theCountShowsOnlyWhenFiveOrFewerTriesAreLeft() {
        assertNull(context.getAttemptsCounter(6))
        assertEquals("Осталось 3 попытки", context.getAttemptsCounter(3))
        assertEquals("", context.getAttemptsCounter(0))
    }

    @Test
    fun aWrongPinNamesTheTriesLeftOnceFewRemain() {
        assertEquals(context.getString(R.string.pin_code_enter_error), context.getErrorWithCounter(7))
        assertEquals("Неверный PIN-код, осталась 1 попытка", context.getErrorWithCounter(1))
        assertEquals("", context.getErrorWithCounter(0))
    }
}
