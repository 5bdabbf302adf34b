/*
 * Maps each Room FeedWithFiles relation to a domain FeedAct, keeping order and size.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

import io.reactivex.rxjava3.functions.Function

internal object FeedWithFilesToDomainListMapper : Function<List<FeedWithFiles>, List<FeedAct>> {
    override fun apply(t: List<FeedWithFiles>): List<FeedAct> {
        // An empty input list maps to an empty list.
        return t.map { it.mapToDomain() }
    }
}
