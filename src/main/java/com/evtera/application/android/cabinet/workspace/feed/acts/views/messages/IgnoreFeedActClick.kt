/*
 * Accepts a FeedAct click and discards it, so invoking has no effect.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

class IgnoreFeedActClick {
    operator fun invoke(feedAct: FeedAct) {}
}
