/*
 * Converts a domain FeedAct page into a kotlinx ImmutableList. It is the final map step of
 * ThreadPageLoader, so callers get a read-only list type.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

import io.reactivex.rxjava3.functions.Function

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal object ThreadPageToImmutableMapper :
    Function<List<FeedAct>, ImmutableList<FeedAct>> {
    override fun apply(t: List<FeedAct>): ImmutableList<FeedAct> {
        return t.toImmutableList()
    }
}
