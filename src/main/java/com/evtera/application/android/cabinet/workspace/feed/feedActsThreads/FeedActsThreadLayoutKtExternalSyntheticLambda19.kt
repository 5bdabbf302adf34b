/*
 * Restart entry for ReadingMessages: it replays the call with the captured model and message list.
 * The saved changed mask gets its lowest bit set and goes through updateChangedFlags.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem

class FeedActsThreadLayoutKtExternalSyntheticLambda19(
    val model: FeedActsThreadViewModel,
    val messages: List<MessageItem>,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, changedFlags: Int) {
        val flags = updateChangedFlags(changed or 1)
        ReadingMessages(model, messages, composer, flags)
    }
}
