/*
 * Room entity describing where a feed item came from: id, topicId, date, currentFeedId, type, and
 * an author whose fields are stored in columns prefixed author_. equals, hashCode and toString all
 * walk the same six fields in declaration order, so equal objects always produce equal hashes.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import java.util.Date

@Entity
class FeedSource(
    @JvmField val id: String,
    @Embedded(prefix = "author_") @JvmField val author: FeedAuthor,
    @JvmField val topicId: String,
    @JvmField val date: Date,
    @ColumnInfo @JvmField val currentFeedId: String,
    @JvmField val type: FeedMovedType,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedSource) return false

        if (id != other.id) return false
        // Author comparison depends on FeedAuthor's own equals.
        if (author != other.author) return false
        if (topicId != other.topicId) return false
        // Date equality compares millisecond instants, so two Date objects for the same moment
        // match.
        if (date != other.date) return false
        if (currentFeedId != other.currentFeedId) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 before adding the next field, so field order
        // affects the result.
        var result = id.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + topicId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + currentFeedId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedSource(id=$id, author=$author, topicId=$topicId, date=$date, currentFeedId=$currentFeedId, type=$type)"
    }
}
