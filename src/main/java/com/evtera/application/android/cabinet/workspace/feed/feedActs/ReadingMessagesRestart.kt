/*
 * Restart lambda that runs ReadingMessages again with the captured model and messages. OR-ing 1
 * into the changed flags forces recomposition, and the incoming flags are not read.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ReadingMessagesRestart(
    private val model: FeedActsViewModel,
    private val messages: List<MessageItem>,
    private val changed: Int
) : (Composer, Int) -> Unit {

    // Повторный вызов ReadingMessages с исходными аргументами при рекомпозиции
    override fun invoke(composer: Composer, flags: Int) {
        ReadingMessages(
            model, messages, composer, updateChangedFlags(changed or 1)
        )
    }
}
