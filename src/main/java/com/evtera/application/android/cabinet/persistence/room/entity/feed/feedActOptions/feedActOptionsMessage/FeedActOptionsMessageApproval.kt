/*
 * Approval state of a cabinet message: a required status, an optional date and an optional author
 * kept under author_. Embedded through FeedActOptionsMessage, its status column becomes
 * cabinet_approval_status.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

import java.util.Date

data class FeedActOptionsMessageApproval(
        @JvmField val status: FeedActOptionsMessageApprovalStatus,
        @JvmField val date: Date?,
        @Embedded(prefix = "author_")
        @JvmField val author: FeedAuthor?
)
