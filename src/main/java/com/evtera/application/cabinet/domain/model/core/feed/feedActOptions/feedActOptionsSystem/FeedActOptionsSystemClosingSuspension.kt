/*
 * Describes a closing suspension as immutable values, holding docs, clients and contracts counts
 * as flat fields rather than in a nested count object.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import java.util.Date

data class FeedActOptionsSystemClosingSuspension(
    val status: FeedActOptionsSystemSuspensionRequestStatus,
    val author: FeedAuthor,
    val date: Date,
    val reason: String,
    val docs: Int,
    val clients: Int,
    val contracts: Int,
    val ids: ClosingFilesIds
)
