/*
 * Records an approval status with an optional date and author as a value type; status is the only
 * field that must be present.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor

import java.util.Date

class FeedActOptionsMessageApproval(
    val status: FeedActOptionsMessageApprovalStatus,
    val date: Date?,
    val author: FeedAuthor?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedActOptionsMessageApproval) return false
        if (status != other.status) return false
        if (date != other.date) return false
        if (author != other.author) return false
        return true
    }

    /**
     * status is hashed first without a null check because it is non-null. Each later field
     * multiplies the running value by 31 before adding, so field order changes the hash.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedActOptionsMessageApproval(status=$status, date=$date, author=$author)"
    }
}
