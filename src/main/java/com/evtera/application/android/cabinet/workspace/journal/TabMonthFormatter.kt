/*
 * Turns a tab's dateMonth into its standalone month name in the default locale, with the first
 * letter capitalized and any dots removed.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object TabMonthFormatter: @Composable (JournalTab) -> String {
    @Composable
    override fun invoke(tab: JournalTab): String {
        // "LLLL" is the full standalone month form. GMT takes the month from the UTC calendar date
        // rather than the device's time zone.
        return SimpleDateFormat("LLLL", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(tab.dateMonth).let {
                it.replaceFirstChar {
                    // Only a lowercase first character is titlecased; others are kept as they are.
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }.replace(".", "")
    }
}
