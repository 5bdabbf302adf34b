package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

/**
 * Each read returns a SingleMap, which is a Single. Nothing is fetched until it is subscribed, and
 * every subscription repeats the work.
 */
interface JournalRepository {
    fun getHistory(organizationId: OrganizationId): SingleMap<*, *>

    fun getJournal(journalId: JournalId): SingleMap<*, *>

    fun getCommunication(journalId: JournalId): SingleMap<*, *>

    fun getReports(journalId: JournalId): SingleMap<*, *>

    fun getServices(journalId: JournalId): SingleMap<*, *>

    /**
     * Completes with no value. A failure arrives only through onError.
     */
    fun addComment(journalId: JournalId, comment: String): Completable

    fun createJournalApproval(journalId: JournalId): SingleMap<*, *>

    fun getUnits(journalId: JournalId): SingleMap<*, *>
}
