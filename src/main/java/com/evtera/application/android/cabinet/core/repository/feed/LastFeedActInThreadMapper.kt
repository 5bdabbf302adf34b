/*
 * Takes the first row of the query result, whose order decides which act this is, and wraps its id
 * and possibly null timestamp in an Optional. The Optional is empty when there are no rows.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActIdTimestamp
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.functions.Function

object LastFeedActInThreadMapper : Function<List<FeedActIdTimestamp>, Optional<Pair<FeedActId, Long?>>> {

    override fun apply(acts: List<FeedActIdTimestamp>): Optional<Pair<FeedActId, Long?>> = acts
        .firstOrNull()
        ?.let { lastAct -> FeedActId(lastAct.id) to lastAct.timestamp }
        .toOptional()
}
