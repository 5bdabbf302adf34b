/*
 * FeedAct click handler whose invoke ignores its argument and returns at once.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

class NoOpFeedActClick {
    operator fun invoke(feedAct: FeedAct) {}
}
