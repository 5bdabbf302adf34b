/*
 * Adapts an item-based function into an index-based one for lazy-list key lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic

import kotlinx.collections.immutable.ImmutableList

fun FeedTopicsItemsKey(
    contentType: (FeedTopic) -> Any?,
    items: ImmutableList<FeedTopic>,
): (Int) -> Any? {
    // The index must lie within items.
    return { index -> contentType(items[index]) }
}
