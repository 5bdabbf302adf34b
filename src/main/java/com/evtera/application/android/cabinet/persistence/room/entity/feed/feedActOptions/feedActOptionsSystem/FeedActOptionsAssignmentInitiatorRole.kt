/*
 * Four initiator roles: CLIENT, OUTSOURCER, AUTO and SYSTEM, as constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsAssignmentInitiatorRole {
    CLIENT,
    OUTSOURCER,
    AUTO,
    SYSTEM,
}
