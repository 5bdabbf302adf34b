/*
 * Maps a feed source from API to domain, and between domain and Room. The Room entity holds two
 * fields the domain model lacks, the holding act's id and a moved type. Both are supplied when
 * writing and dropped when reading.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedSource
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMovedType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource as FeedSourceRoom
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedSource as CFeedSource
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

/**
 * The author goes through the API author mapper, and only the id is kept from the nested topic
 * object.
 */
internal fun FeedSource.mapToDomain(): CFeedSource = CFeedSource(
    id = FeedActId(id),
    author = author.mapToDomain(),
    topicId = FeedTopicId(topic.id),
    date = date
)

/**
 * currentFeedId is the act that holds this source, not the source's own id. movedType is stored
 * as given.
 */
internal fun CFeedSource.mapToRoom(
    currentFeedId: FeedActId,
    movedType: FeedMovedType
): FeedSourceRoom = FeedSourceRoom(
    type = movedType,
    currentFeedId = currentFeedId.value,
    id = id.value,
    author = author.mapToRoom(),
    topicId = topicId.value,
    date = date
)

/**
 * type and currentFeedId are dropped here, so a caller that rewrites this source must supply them
 * again.
 */
internal fun FeedSourceRoom.mapToDomain(): CFeedSource = CFeedSource(
    id = FeedActId(id),
    author = author.mapToDomain(),
    topicId = FeedTopicId(topicId),
    date = date
)
