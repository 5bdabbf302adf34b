/*
 * Keeps an author name, a date and a text size so invoke can call AuthorAndDateApprove again with
 * them and a given Composer.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.util.Date

class AuthorAndDateApproveRestart(
    private val authorName: String,
    private val dateFromDifferentTimeZone: Date,
    private val textSize: Float,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set on the stored flags before they are passed on, so 4 becomes 5.
        AuthorAndDateApprove(
            authorName,
            dateFromDifferentTimeZone,
            textSize,
            p1,
            updateChangedFlags(changed or 1),
        )
    }
}
