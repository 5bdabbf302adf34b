/*
 * Captures four strings and MessageArgs for the string overload of SystemMessageStatusText so
 * invoke can rerun it on a given Composer.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SystemMessageStatusTextWithSendersRestart(
    private val first: String,
    private val second: String,
    private val text: String,
    private val skipped: String,
    private val args: MessageArgs,
    private val restartFlag: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Here the flags field is named restartFlag; it gets bit 0 set, so 16 becomes 17, and
        // defaults passes as stored.
        SystemMessageStatusText(
            first,
            second,
            text,
            skipped,
            args,
            p1,
            updateChangedFlags(restartFlag or 1),
            defaults,
        )
    }

}
