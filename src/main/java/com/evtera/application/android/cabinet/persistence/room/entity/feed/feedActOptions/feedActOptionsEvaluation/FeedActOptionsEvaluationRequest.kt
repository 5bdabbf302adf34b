/*
 * Records an evaluation request on a feed thread, with the thread, status and result always
 * present and the author, date and comment optional. The author's columns are stored under the
 * author_ prefix.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

import java.util.Date

data class FeedActOptionsEvaluationRequest(
        @JvmField val thread: String,
        @JvmField val threadName: String,
        @JvmField val status: FeedActOptionsEvaluationRequestStatus,
        @Embedded(prefix = "author_")
        @JvmField val author: FeedAuthor?,
        @JvmField val date: Date?,
        @JvmField val result: Boolean,
        @JvmField val comment: String?
)
