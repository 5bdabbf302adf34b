/*
 * Handles a feed act click by handing the captured closed-options id, wrapped as a FeedThreadId,
 * to closeThreadClick.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadClosed

class FeedActLayoutsKtExternalSyntheticLambda29(
    val args: MessageArgs,
    val closed: FeedActOptionsSystemThreadClosed,
) : (FeedAct) -> Unit {

    override fun invoke(it: FeedAct) {
        // The received act is ignored, so every click on this handler sends the same id.
        args.closeThreadClick.invoke(FeedThreadId(closed.id))
    }
}
