/*
 * Room table with one row per organizationId, its primary key, holding a nullable historyId;
 * equality, hashing and text form cover both fields.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class FeedChat(
    @PrimaryKey @ColumnInfo @JvmField val organizationId: String,
    @ColumnInfo @JvmField val historyId: Long?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using an is check.
        if (javaClass != other?.javaClass) return false

        other as FeedChat

        if (organizationId != other.organizationId) return false
        if (historyId != other.historyId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = organizationId.hashCode()
        // A null historyId contributes 0, so two chats with the same organization and no history
        // hash alike.
        result = 31 * result + (historyId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedChat(organizationId=$organizationId, historyId=$historyId)"
    }
}
