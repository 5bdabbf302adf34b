package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

import java.util.Date

/**
 * Author is embedded and nullable; result is a non-null Boolean even where date and comment are
 * absent.
 */
class FeedActOptionsEvaluationRequest(
        val thread: String,
        val threadName: String,
        val status: FeedActOptionsEvaluationRequestStatus,
        @Embedded
        val author: FeedAuthor?,
        val date: Date?,
        val result: Boolean,
        val comment: String?
)
