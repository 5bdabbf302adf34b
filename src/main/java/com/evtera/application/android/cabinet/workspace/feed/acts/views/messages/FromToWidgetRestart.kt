/*
 * Stores from, to and a text size so invoke can call FromToWidget again on a given Composer.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FromToWidgetRestart(
    private val changed: Int,
    private val textSize: Long,
    private val from: String,
    private val to: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Arguments go in call order from, to, textSize rather than field order; the flags gain
        // bit 0, so 8 becomes 9.
        FromToWidget(
            from,
            to,
            textSize,
            p1,
            updateChangedFlags(changed or 1),
        )
    }
}
