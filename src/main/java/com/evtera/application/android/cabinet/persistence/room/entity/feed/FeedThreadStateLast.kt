/*
 * Value for the last message sent to a thread, with its author stored in embedded author_ columns
 * when Room maps it. Being a data class it still gets generated copy and componentN functions,
 * while equals, hashCode and toString are written out by hand over the same five fields.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.Embedded
import java.util.Date

/*
* Последнее сообщение, отправленное в переписку.
* */
data class FeedThreadStateLast (
    @JvmField val id: String,
    @JvmField val date: Date,
    @JvmField val timestamp: Long,
    @JvmField val text: String,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedThreadStateLast) return false

        if (id != other.id) return false
        if (date != other.date) return false
        // Both date and timestamp must match, even though they are kept as separate fields.
        if (timestamp != other.timestamp) return false
        if (text != other.text) return false
        // Author comparison relies on FeedAuthor.equals.
        if (author != other.author) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + text.hashCode()
        // author is hashed last, matching the order of the checks in equals.
        result = 31 * result + author.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedThreadStateLast(id=$id, date=$date, timestamp=$timestamp, text=$text, author=$author)"
    }
}
