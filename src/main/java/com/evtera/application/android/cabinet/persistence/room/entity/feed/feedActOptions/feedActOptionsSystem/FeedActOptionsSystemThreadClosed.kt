package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus

/**
 * status uses the evaluation-request status type, and author's columns are flattened into this
 * row.
 */
class FeedActOptionsSystemThreadClosed(
    val id: String,
    val name: String,
    @ColumnInfo
    val actId: String,
    @ColumnInfo
    val topicId: String,
    val status: FeedActOptionsEvaluationRequestStatus,
    @Embedded
    val author: FeedAuthor,
)
