/*
 * Pairs an optional cabinet type with an optional approval as a value compared field by field.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage

class FeedActOptionsCabinet(
    val type: FeedActOptionsMessageCabinetType?,
    val approval: FeedActOptionsMessageApproval?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedActOptionsCabinet) return false
        if (type != other.type) return false
        if (approval != other.approval) return false
        return true
    }

    /**
     * Both fields null give 0; a type hashing to 5 with no approval gives 31 * 5 + 0 = 155.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (approval?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedActOptionsCabinet(type=$type, approval=$approval)"
    }
}
