/*
 * Click handler for a FeedAct whose invoke does nothing at all.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

class EmptyFeedActClick {
    operator fun invoke(feedAct: FeedAct) {}
}
