/*
 * Describes a messenger message in the feed: its type, edit time, addressee and nested cabinet
 * block, all nullable. Equality and hashing descend into FeedActOptionsCabinet's own equals and
 * hashCode.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType

import java.util.Date

class FeedActOptionsMessage(
    val type: FeedMessengerType?,
    val edited: Date?,
    val to: FeedAuthor?,
    val cabinet: FeedActOptionsCabinet?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedActOptionsMessage) return false
        if (type != other.type) return false
        // Date equality compares the millisecond instant, so two separate Date instances for the
        // same moment match.
        if (edited != other.edited) return false
        if (to != other.to) return false
        if (cabinet != other.cabinet) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (edited?.hashCode() ?: 0)
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + (cabinet?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedActOptionsMessage(type=$type, edited=$edited, to=$to, cabinet=$cabinet)"
    }
}
