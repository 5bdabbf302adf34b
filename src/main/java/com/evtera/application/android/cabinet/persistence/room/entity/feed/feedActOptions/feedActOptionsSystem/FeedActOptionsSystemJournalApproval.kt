/*
 * Records who approved a journal entry and when.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import java.util.Date

/**
 * This is embedded in the journal under approval_, so Room stores its author fields as
 * approval_author_ columns.
 */
data class FeedActOptionsSystemJournalApproval(
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
    @JvmField val date: Date,
)
