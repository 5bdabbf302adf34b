package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState

import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedUnreadState as FeedUnreadStateApiDto
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState as FeedUnreadStateRoom

internal fun FeedUnreadStateApiDto.mapToDomain(): FeedUnreadState = FeedUnreadState(
    firstUnreadId = firstUnreadId?.let { FeedActId(it) },
    firstUnreadTimestamp = firstUnreadTimestamp,
    firstUnreadDate = firstUnreadDate,
    count = count,
    mentioned = mentioned
)

internal fun FeedUnreadStateRoom.mapToDomain(): FeedUnreadState = FeedUnreadState(
    firstUnreadId = firstUnreadId?.let { FeedActId(it) },
    firstUnreadTimestamp = firstUnreadTimestamp,
    firstUnreadDate = firstUnreadDate,
    count = count,
    mentioned = mentioned
)

internal fun FeedUnreadState.mapToRoom(): FeedUnreadStateRoom = FeedUnreadStateRoom(
    firstUnreadId = firstUnreadId?.value,
    firstUnreadTimestamp = firstUnreadTimestamp,
    firstUnreadDate = firstUnreadDate,
    count = count,
    mentioned = mentioned
)
