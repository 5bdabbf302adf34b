/*
 * Thread update record whose organizationId, topicId and actId fields carry Room column
 * annotations, though the class is not an entity. It holds the thread id, name and the archived
 * and closed flags, and equality, hashing and text form cover all seven fields in declaration
 * order.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo

class FeedThreadUpdate(
    @ColumnInfo
    @JvmField val organizationId: String,
    @ColumnInfo
    @JvmField val topicId: String,
    @JvmField val id: String,
    @ColumnInfo
    @JvmField val actId: String,
    @JvmField val name: String,
    @JvmField val archived: Boolean,
    @JvmField val closed: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedThreadUpdate) return false

        if (organizationId != other.organizationId) return false
        if (topicId != other.topicId) return false
        if (id != other.id) return false
        if (actId != other.actId) return false
        if (name != other.name) return false
        // The flags take part in equality, so the same thread before and after archiving gives
        // unequal updates.
        if (archived != other.archived) return false
        if (closed != other.closed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = organizationId.hashCode()
        result = 31 * result + topicId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + actId.hashCode()
        result = 31 * result + name.hashCode()
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        result = 31 * result + archived.hashCode()
        result = 31 * result + closed.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedThreadUpdate(organizationId=$organizationId, topicId=$topicId, id=$id, actId=$actId, name=$name, archived=$archived, closed=$closed)"
    }
}
