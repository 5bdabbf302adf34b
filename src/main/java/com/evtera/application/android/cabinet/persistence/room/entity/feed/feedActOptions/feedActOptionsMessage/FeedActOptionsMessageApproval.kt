package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

import java.util.Date

/**
 * Status is required; date and the embedded author may be absent.
 */
class FeedActOptionsMessageApproval(
        val status: FeedActOptionsMessageApprovalStatus,
        val date: Date?,
        @Embedded
        val author: FeedAuthor?
)
