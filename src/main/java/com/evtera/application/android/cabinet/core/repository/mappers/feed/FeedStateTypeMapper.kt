/*
 * Converts the API feed state enum into the domain enum by mapping each of its three constants to
 * the domain constant with the same name.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedStateType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedStateType as FeedStateTypeApiDto

internal fun FeedStateTypeApiDto.mapToDomain() =
    when (this) {
        FeedStateTypeApiDto.CLIENT -> FeedStateType.CLIENT
        FeedStateTypeApiDto.OUTSOURCER -> FeedStateType.OUTSOURCER
        FeedStateTypeApiDto.LAST -> FeedStateType.LAST
    }
