package com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole as RoleApiResponse
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole as RoleRoom

/**
 * The four roles map one to one by name. With no else branch, a role added to any of the three
 * enums breaks compilation of the mapper that takes that enum as its receiver.
 */
fun RoleApiResponse.mapToDomain() = when(this){
    RoleApiResponse.AUTO -> FeedActOptionsAssignmentInitiatorRole.AUTO
    RoleApiResponse.CLIENT -> FeedActOptionsAssignmentInitiatorRole.CLIENT
    RoleApiResponse.OUTSOURCER -> FeedActOptionsAssignmentInitiatorRole.OUTSOURCER
    RoleApiResponse.SYSTEM -> FeedActOptionsAssignmentInitiatorRole.SYSTEM
}

fun FeedActOptionsAssignmentInitiatorRole.mapToRoom() = when(this){
    FeedActOptionsAssignmentInitiatorRole.AUTO -> RoleRoom.AUTO
    FeedActOptionsAssignmentInitiatorRole.CLIENT -> RoleRoom.CLIENT
    FeedActOptionsAssignmentInitiatorRole.OUTSOURCER -> RoleRoom.OUTSOURCER
    FeedActOptionsAssignmentInitiatorRole.SYSTEM -> RoleRoom.SYSTEM
}

/**
 * This reverses mapToRoom, so a stored role reads back as the same domain value.
 */
fun RoleRoom.mapToDomain() = when(this){
    RoleRoom.AUTO -> FeedActOptionsAssignmentInitiatorRole.AUTO
    RoleRoom.CLIENT -> FeedActOptionsAssignmentInitiatorRole.CLIENT
    RoleRoom.OUTSOURCER -> FeedActOptionsAssignmentInitiatorRole.OUTSOURCER
    RoleRoom.SYSTEM -> FeedActOptionsAssignmentInitiatorRole.SYSTEM
}
