/*
 * Zero-argument callback that reports a thread's last act id, or null when the thread has no last
 * act, together with the thread's own id.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

class FeedActLayoutsKtExternalSyntheticLambda49(
    val function: (FeedActId?, FeedThreadId) -> Unit,
    val thread: FeedThread,
) : () -> Unit {

    override fun invoke() {
        // Read when invoked, not when the callback is built.
        val last = thread.last
        function.invoke(last?.id, thread.id)
    }
}
