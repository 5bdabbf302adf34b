/*
 * Converts a list of domain FeedActs into a kotlinx ImmutableList. It does the same conversion as
 * ThreadPageToImmutableMapper but is kept as a separate singleton.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

import io.reactivex.rxjava3.functions.Function

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal object ToImmutableListMapper : Function<List<FeedAct>, ImmutableList<FeedAct>> {
    override fun apply(t: List<FeedAct>): ImmutableList<FeedAct> {
        return t.toImmutableList()
    }
}
