/*
 * Immutable source of an assignment with a string id, an optional date and a source type.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment

import java.util.Date

data class FeedActOptionsAssignmentSource(
    val id: String,
    val date: Date?,
    val type: FeedActOptionsAssignmentSourceType,
)
