/*
 * Converts a list of stored feed rows into the domain feed act built from its first row.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

import io.reactivex.rxjava3.functions.Function

internal object FirstFeedActMapper : Function<List<FeedWithFiles>, FeedAct> {
    /**
     * Kotlin's first() throws on an empty list, so empty lists must be filtered out before this
     * point, as EmptyFeedListPredicate does.
     */
    override fun apply(acts: List<FeedWithFiles>): FeedAct = acts.first().mapToDomain()
}
