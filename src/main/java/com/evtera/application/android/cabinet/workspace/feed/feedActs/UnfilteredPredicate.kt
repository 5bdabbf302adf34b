/*
 * Passes act-change signals only when filterParams is null or has no active filters.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import io.reactivex.rxjava3.functions.Predicate

internal class UnfilteredPredicate(
        private val source: FeedPagingDataSource
) : Predicate<Unit> {
    override fun test(it: Unit): Boolean {
        return !(source.filterParams?.hasFilters ?: false)
    }
}
