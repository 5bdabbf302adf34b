/*
 * Translates the eight journal statuses of a feed act between the API, domain and Room enums, one
 * to one by name. API values become domain values on arrival, and domain values become Room values
 * for storage. Room values are turned back into domain values when read. All three when blocks
 * list the same eight constants, so a status survives the storage round trip unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActJournalStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActJournalStatus as JournalStatusApiResponse
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActJournalStatus as JournalStatusRoom

/**
 * Each API constant maps to the domain constant of the same name. An unmapped constant would stop
 * compilation, because the when supplies the function's value.
 */
fun JournalStatusApiResponse.mapToDomain() = when(this){
    JournalStatusApiResponse.PUBLISHED -> FeedActJournalStatus.PUBLISHED
    JournalStatusApiResponse.UNPUBLISHED -> FeedActJournalStatus.UNPUBLISHED
    JournalStatusApiResponse.AGREED -> FeedActJournalStatus.AGREED
    JournalStatusApiResponse.AUTOAGREED -> FeedActJournalStatus.AUTOAGREED
    JournalStatusApiResponse.REWORK -> FeedActJournalStatus.REWORK
    JournalStatusApiResponse.FORMED -> FeedActJournalStatus.FORMED
    JournalStatusApiResponse.APPROVING -> FeedActJournalStatus.APPROVING
    JournalStatusApiResponse.APPROVED -> FeedActJournalStatus.APPROVED
}

/**
 * Domain to storage: every domain status has its own Room constant, so no two statuses share a
 * stored value.
 */
fun FeedActJournalStatus.mapToRoom() = when(this){
    FeedActJournalStatus.PUBLISHED -> JournalStatusRoom.PUBLISHED
    FeedActJournalStatus.UNPUBLISHED -> JournalStatusRoom.UNPUBLISHED
    FeedActJournalStatus.AGREED -> JournalStatusRoom.AGREED
    FeedActJournalStatus.AUTOAGREED -> JournalStatusRoom.AUTOAGREED
    FeedActJournalStatus.REWORK -> JournalStatusRoom.REWORK
    FeedActJournalStatus.FORMED -> JournalStatusRoom.FORMED
    FeedActJournalStatus.APPROVING -> JournalStatusRoom.APPROVING
    FeedActJournalStatus.APPROVED -> JournalStatusRoom.APPROVED
}

/**
 * REWORK sits last here rather than after AUTOAGREED. The when branches over enum constants do not
 * depend on each other, so their order has no effect on the result.
 */
fun JournalStatusRoom.mapToDomain() = when(this){
    JournalStatusRoom.PUBLISHED -> FeedActJournalStatus.PUBLISHED
    JournalStatusRoom.UNPUBLISHED -> FeedActJournalStatus.UNPUBLISHED
    JournalStatusRoom.AGREED -> FeedActJournalStatus.AGREED
    JournalStatusRoom.AUTOAGREED -> FeedActJournalStatus.AUTOAGREED
    JournalStatusRoom.FORMED -> FeedActJournalStatus.FORMED
    JournalStatusRoom.APPROVING -> FeedActJournalStatus.APPROVING
    JournalStatusRoom.APPROVED -> FeedActJournalStatus.APPROVED
    JournalStatusRoom.REWORK -> FeedActJournalStatus.REWORK
}
