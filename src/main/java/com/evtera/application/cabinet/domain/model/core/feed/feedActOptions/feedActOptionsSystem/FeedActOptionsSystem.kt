/*
 * Bundles the optional payloads a system feed entry can carry, one nullable property per kind,
 * next to an optional type. Nothing in the class ties type to which payload is set, so any mix of
 * null and non-null properties can be built. Equality, hashing and text form each walk all
 * nineteen properties in declaration order. Two instances match only when every property matches,
 * with null equal to null.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

class FeedActOptionsSystem(
    val type: FeedActOptionsSystemType?,
    val app: FeedActOptionsSystemApp?,
    val messenger: FeedActOptionsSystemMessenger?,
    val approval: FeedActOptionsSystemApproval?,
    val assignment: FeedActOptionsSystemAssignment?,
    val assignmentRequest: FeedActOptionsSystemAssignmentRequestChange?,
    val suspensionRequest: FeedActOptionsSystemSuspensionRequest?,
    val noCashFlow: FeedActOptionsSystemNoCashFlow?,
    val newAgent: FeedActOptionsSystemNewAgent?,
    val statementFiles: FeedActOptionsSystemStatementFiles?,
    val closingFiles: FeedActOptionsSystemClosingFiles?,
    val journal: FeedActOptionsSystemJournal?,
    val journalComment: FeedActOptionsSystemJournal?,
    val statementNoCashPeriod: FeedActOptionsSystemStatementNoCashPeriod?,
    val recognition: FeedActOptionsSystemRecognition?,
    val closingSuspension: FeedActOptionsSystemClosingSuspension?,
    val newThread: FeedActOptionsSystemNewThread?,
    val threadRenamed: FeedActOptionsSystemThreadRenamed?,
    val threadClosed: FeedActOptionsSystemThreadClosed?,
) {
    /**
     * A property added to the constructor must be added here, in hashCode and in toString. If
     * hashCode hashes a field that equals does not compare, equal objects can get different
     * hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedActOptionsSystem) return false
        if (type != other.type) return false
        if (app != other.app) return false
        if (messenger != other.messenger) return false
        if (approval != other.approval) return false
        if (assignment != other.assignment) return false
        if (assignmentRequest != other.assignmentRequest) return false
        if (suspensionRequest != other.suspensionRequest) return false
        if (noCashFlow != other.noCashFlow) return false
        if (newAgent != other.newAgent) return false
        if (statementFiles != other.statementFiles) return false
        if (closingFiles != other.closingFiles) return false
        // journal and journalComment share a type but are compared separately, so a value in
        // journal does not match the same value in journalComment.
        if (journal != other.journal) return false
        if (journalComment != other.journalComment) return false
        if (statementNoCashPeriod != other.statementNoCashPeriod) return false
        if (recognition != other.recognition) return false
        if (closingSuspension != other.closingSuspension) return false
        if (newThread != other.newThread) return false
        if (threadRenamed != other.threadRenamed) return false
        if (threadClosed != other.threadClosed) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash. The Int arithmetic wraps on overflow
        // without error, so the result stays deterministic. A null property contributes 0, so an
        // instance with every property null hashes to 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (app?.hashCode() ?: 0)
        result = 31 * result + (messenger?.hashCode() ?: 0)
        result = 31 * result + (approval?.hashCode() ?: 0)
        result = 31 * result + (assignment?.hashCode() ?: 0)
        result = 31 * result + (assignmentRequest?.hashCode() ?: 0)
        result = 31 * result + (suspensionRequest?.hashCode() ?: 0)
        result = 31 * result + (noCashFlow?.hashCode() ?: 0)
        result = 31 * result + (newAgent?.hashCode() ?: 0)
        result = 31 * result + (statementFiles?.hashCode() ?: 0)
        result = 31 * result + (closingFiles?.hashCode() ?: 0)
        result = 31 * result + (journal?.hashCode() ?: 0)
        result = 31 * result + (journalComment?.hashCode() ?: 0)
        result = 31 * result + (statementNoCashPeriod?.hashCode() ?: 0)
        result = 31 * result + (recognition?.hashCode() ?: 0)
        result = 31 * result + (closingSuspension?.hashCode() ?: 0)
        result = 31 * result + (newThread?.hashCode() ?: 0)
        result = 31 * result + (threadRenamed?.hashCode() ?: 0)
        result = 31 * result + (threadClosed?.hashCode() ?: 0)
        return result
    }

    /**
     * Null properties print as null, so the text always lists all nineteen names.
     */
    override fun toString(): String {
        return "FeedActOptionsSystem(type=$type, app=$app, messenger=$messenger, approval=$approval, assignment=$assignment, assignmentRequest=$assignmentRequest, suspensionRequest=$suspensionRequest, noCashFlow=$noCashFlow, newAgent=$newAgent, statementFiles=$statementFiles, closingFiles=$closingFiles, journal=$journal, journalComment=$journalComment, statementNoCashPeriod=$statementNoCashPeriod, recognition=$recognition, closingSuspension=$closingSuspension, newThread=$newThread, threadRenamed=$threadRenamed, threadClosed=$threadClosed)"
    }
}
