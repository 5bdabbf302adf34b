/*
 * Converts the assignment status between its three enum forms. The API response enum and the Room
 * entity enum each map into the domain enum, and the domain enum maps out to the Room one. Data
 * flows from the network into the domain and on to storage, and back from storage to the domain.
 * No function maps a domain value back to the API enum.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus as AssignmentStatusSystemApiResponse
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus as AssignmentStatusSystemRoom

/**
 * Matches constants by identical name, so each of the five API statuses has exactly one domain
 * counterpart.
 */
fun AssignmentStatusSystemApiResponse.mapToDomain() = when(this){
    AssignmentStatusSystemApiResponse.TEMPLATE -> AssignmentStatus.TEMPLATE
    AssignmentStatusSystemApiResponse.APPROVING -> AssignmentStatus.APPROVING
    AssignmentStatusSystemApiResponse.WORK -> AssignmentStatus.WORK
    AssignmentStatusSystemApiResponse.CANCELED -> AssignmentStatus.CANCELED
    AssignmentStatusSystemApiResponse.DONE -> AssignmentStatus.DONE
}

/**
 * The when is the function's value, so the compiler demands a branch for every constant. A status
 * added to the domain enum stops the build until it is mapped here.
 */
fun AssignmentStatus.mapToRoom() = when(this){
    AssignmentStatus.TEMPLATE -> AssignmentStatusSystemRoom.TEMPLATE
    AssignmentStatus.APPROVING -> AssignmentStatusSystemRoom.APPROVING
    AssignmentStatus.WORK -> AssignmentStatusSystemRoom.WORK
    AssignmentStatus.CANCELED -> AssignmentStatusSystemRoom.CANCELED
    AssignmentStatus.DONE -> AssignmentStatusSystemRoom.DONE
}

/**
 * Reverses mapToRoom exactly, so a status written to Room and read back gives the same domain
 * constant.
 */
fun AssignmentStatusSystemRoom.mapToDomain() = when(this){
    AssignmentStatusSystemRoom.TEMPLATE -> AssignmentStatus.TEMPLATE
    AssignmentStatusSystemRoom.APPROVING -> AssignmentStatus.APPROVING
    AssignmentStatusSystemRoom.WORK -> AssignmentStatus.WORK
    AssignmentStatusSystemRoom.CANCELED -> AssignmentStatus.CANCELED
    AssignmentStatusSystemRoom.DONE -> AssignmentStatus.DONE
}
