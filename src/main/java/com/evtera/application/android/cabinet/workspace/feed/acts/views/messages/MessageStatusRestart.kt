/*
 * Holds a modifier, a status message id and an image resource id so invoke can call MessageStatus
 * again on a given Composer.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class MessageStatusRestart(
    private val modifier: Modifier,
    private val statusMessageId: Int,
    private val imageResourceId: Int,
    private val changed: Int,
): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Changed gets bit 0 set before updateChangedFlags, so 12 becomes 13.
        MessageStatus(
            modifier,
            statusMessageId,
            imageResourceId,
            p1,
            updateChangedFlags(changed or 1),
        )
    }
}
