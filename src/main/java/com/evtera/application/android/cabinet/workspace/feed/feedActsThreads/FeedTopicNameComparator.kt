/*
 * Orders feed topics by name with compareValues, where a null name sorts before any non-null one
 * and others use natural order.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic

import java.util.Comparator

import kotlin.comparisons.compareValues

private class FeedTopicNameComparator : Comparator<FeedTopic> {
    override fun compare(a: FeedTopic, b: FeedTopic): Int =
        compareValues(a.name, b.name)
}
