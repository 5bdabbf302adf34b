/*
 * Assignment event within a system message, stored inline with every field non-null, including the
 * embedded canceler and the sum. The canceler's columns take the canceler prefix, which follows
 * the assignment_ prefix the parent applies.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

import java.util.Date

data class FeedActOptionsSystemAssignment(
        @JvmField val id: String,
        @ColumnInfo
        @JvmField val topicId: String,
        @JvmField val date: Date,
        @JvmField val number: String,
        @JvmField val status: AssignmentStatus,
        @JvmField val role: FeedActOptionsAssignmentInitiatorRole,
        @Embedded(prefix = "canceler")
        @JvmField val canceler: FeedAuthor,
        @JvmField val reason: String,
        @JvmField val sum: Double
)
