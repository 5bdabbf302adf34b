/*
 * Holds one evaluation request on a thread as an immutable value. Equality, hash and text form are
 * written out by hand over all seven constructor properties, in the same order in each method.
 * Nullable author, date and comment count as equal when both are null.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor

import java.util.Date

class FeedActOptionsEvaluationRequest(
    val thread: String,
    val threadName: String,
    val status: FeedActOptionsEvaluationRequestStatus,
    val author: FeedAuthor?,
    val date: Date?,
    val result: Boolean,
    val comment: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedActOptionsEvaluationRequest) return false
        if (thread != other.thread) return false
        if (threadName != other.threadName) return false
        if (status != other.status) return false
        if (author != other.author) return false
        if (date != other.date) return false
        if (result != other.result) return false
        if (comment != other.comment) return false
        return true
    }

    /**
     * The local is named result1 because result is the Boolean property read below. A Boolean
     * hashes to 1231 for true and 1237 for false, and a null nullable field adds 0.
     */
    override fun hashCode(): Int {
        var result1 = thread.hashCode()
        result1 = 31 * result1 + threadName.hashCode()
        result1 = 31 * result1 + status.hashCode()
        result1 = 31 * result1 + (author?.hashCode() ?: 0)
        result1 = 31 * result1 + (date?.hashCode() ?: 0)
        result1 = 31 * result1 + result.hashCode()
        result1 = 31 * result1 + (comment?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "FeedActOptionsEvaluationRequest(thread=$thread, threadName=$threadName, status=$status, author=$author, date=$date, result=$result, comment=$comment)"
    }
}
