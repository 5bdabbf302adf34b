/*
 * Captures a Spanned text and its MessageArgs so invoke can call SystemMessageStatusText again on
 * a given Composer.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.Spanned
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SystemMessageStatusTextRestart(
    private val text: Spanned,
    private val args: MessageArgs,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Changed gets bit 0 set, so 0 becomes 1.
        SystemMessageStatusText(
            text,
            args,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
