/*
 * Plain value holder, not marked as an entity, for a last state made of an id, a numeric
 * timestamp, a Date and text; equality, hashing and text form use all four fields.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import java.util.Date

class FeedStateLast (
    @JvmField val id: String,
    @JvmField val timestamp: Long,
    @JvmField val date: Date,
    @JvmField val text: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedStateLast) return false

        if (id != other.id) return false
        // timestamp and date are checked separately, and nothing here requires them to describe
        // the same instant.
        if (timestamp != other.timestamp) return false
        if (date != other.date) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Long.hashCode folds the high and low 32 bits into one Int.
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedStateLast(id=$id, timestamp=$timestamp, date=$date, text=$text)"
    }
}
