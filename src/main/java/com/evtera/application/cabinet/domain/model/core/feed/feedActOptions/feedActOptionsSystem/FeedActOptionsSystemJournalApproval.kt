/*
 * Pairs the author of a journal approval with its date; both are non-null.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor

import java.util.Date

data class FeedActOptionsSystemJournalApproval(
    val author: FeedAuthor,
    val date: Date,
)
