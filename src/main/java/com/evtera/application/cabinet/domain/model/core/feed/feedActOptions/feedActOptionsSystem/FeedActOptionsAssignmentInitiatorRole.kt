/*
 * Lists who can start an assignment: auto, client, outsourcer or system.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsAssignmentInitiatorRole {
    AUTO,
    CLIENT,
    OUTSOURCER,
    SYSTEM
}
