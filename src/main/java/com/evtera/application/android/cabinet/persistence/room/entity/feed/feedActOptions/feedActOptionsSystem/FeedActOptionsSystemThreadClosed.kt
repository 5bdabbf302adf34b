/*
 * Describes a closed thread by id, name, act and topic, with an evaluation request status and its
 * author.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus

/**
 * status reuses the evaluation request status enum from the evaluation options package. The author
 * is stored in author_ columns, and actId and topicId keep their field names as column names.
 */
data class FeedActOptionsSystemThreadClosed(
    @JvmField val id: String,
    @JvmField val name: String,
    @ColumnInfo
    @JvmField val actId: String,
    @ColumnInfo
    @JvmField val topicId: String,
    @JvmField val status: FeedActOptionsEvaluationRequestStatus,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
)
