/*
 * Captures the integer arguments and actions flag of one HeaderWithStatus call so invoke can
 * repeat it on a given Composer.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class HeaderWithStatusRestart(
    private val messageContent: Int,
    private val title: Int,
    private val statusImageId: Int,
    private val isActions: Boolean,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Only changed gets bit 0 set, so 8 becomes 9; defaults goes through as stored.
        HeaderWithStatus(
            messageContent,
            title,
            statusImageId,
            isActions,
            p1,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
