/*
 * Converts a feed act options system journal between an API response, the domain model and a Room
 * entity. Network data becomes the domain model through the first mapToDomain, is saved with
 * mapToRoom and is read back with the second mapToDomain. No mapper back to the API form is
 * defined here. The domain side wraps raw ids in JournalId, FeedActId and FeedTopicId, while the
 * Room side stores their `value`. Period, approved, sum, daysToAutoAgreed and autoAgreedCancelled
 * pass through unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal
import com.evtera.application.cabinet.domain.model.core.journal.JournalId

/**
 * A missing approval or status stays null rather than failing. A present approval is rebuilt with
 * its date copied and its author converted by the mapToDomain imported from the parent feed
 * mappers package. Status goes through the mapToDomain overload that matches its type.
 */
fun com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal.mapToDomain(): FeedActOptionsSystemJournal =
    FeedActOptionsSystemJournal(
        id = JournalId(id),
        actId = FeedActId(actId),
        topicId = FeedTopicId(topicId),
        period = period,
        approved = approved,
        sum = sum,
        approval = approval?.let { approval ->
            com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval(
                author = approval.author.mapToDomain(),
                date = approval.date
            )
        },
        status = status?.mapToDomain(),
        daysToAutoAgreed = daysToAutoAgreed,
        autoAgreedCancelled = autoAgreedCancelled,
    )

/**
 * Unwraps each id with `.value` for storage. Approval and status follow the same null rules as the
 * API mapper, here using the Room-side mapToRoom overloads.
 */
fun FeedActOptionsSystemJournal.mapToRoom(): com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal =
    com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal(
        id = id.value,
        actId = actId.value,
        topicId = this@mapToRoom.topicId.value,
        period = period,
        approved = approved,
        sum = sum,
        approval = approval?.let { approval ->
            com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval(
                author = approval.author.mapToRoom(),
                date = approval.date
            )
        },
        status = status?.mapToRoom(),
        daysToAutoAgreed = daysToAutoAgreed,
        autoAgreedCancelled = autoAgreedCancelled,
    )

/**
 * Mirrors the API mapper field by field. A journal saved with mapToRoom and loaded here therefore
 * equals the domain journal it came from, as long as the author and status mappers round-trip.
 */
fun com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal.mapToDomain(): FeedActOptionsSystemJournal =
    FeedActOptionsSystemJournal(
        id = JournalId(id),
        actId = FeedActId(actId),
        topicId = FeedTopicId(topicId),
        period = period,
        approved = approved,
        sum = sum,
        approval = approval?.let { approval ->
            com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval(
                author = approval.author.mapToDomain(),
                date = approval.date
            )
        },
        status = status?.mapToDomain(),
        daysToAutoAgreed = daysToAutoAgreed,
        autoAgreedCancelled = autoAgreedCancelled,
    )
