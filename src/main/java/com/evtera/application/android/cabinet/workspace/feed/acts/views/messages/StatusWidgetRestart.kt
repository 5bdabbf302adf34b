/*
 * Stores a modifier, an icon id and a color id so invoke can call StatusWidget again on a given
 * Composer.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class StatusWidgetRestart(
    private val modifier: Modifier,
    private val iconId: Int,
    private val colorId: Int,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Changed gets bit 0 set first, so 14 becomes 15.
        StatusWidget(
            modifier,
            iconId,
            colorId,
            p1,
            updateChangedFlags(changed or 1),
        )
    }
}
