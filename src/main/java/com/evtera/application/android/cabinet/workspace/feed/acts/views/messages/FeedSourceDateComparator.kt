/*
 * Orders pairs ascending by the date of the first FeedSource in each pair's list.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedSource

internal class FeedSourceDateComparator<T> :
    Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // A non-Pair element throws on the cast, and an empty list throws at first().
        val leftDate = (left as Pair<*, List<FeedSource>>).second.first().date
        val rightDate = (right as Pair<*, List<FeedSource>>).second.first().date

        return compareValues(leftDate, rightDate)
    }
}
