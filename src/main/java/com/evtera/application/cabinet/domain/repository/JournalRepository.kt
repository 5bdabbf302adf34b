/*
 * Declares reactive data access for journals. The history listing is keyed by organization, while
 * the reads, the comment write and the approval call are each keyed by a JournalId. Every list
 * result arrives whole, as one ImmutableList inside a Single.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunication
import com.evtera.application.cabinet.domain.model.core.journal.JournalHistory
import com.evtera.application.cabinet.domain.model.core.journal.JournalReports
import com.evtera.application.cabinet.domain.model.core.journal.JournalService
import com.evtera.application.cabinet.domain.model.core.journal.JournalUnit
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Completable

/**
 * Each read returns a Single. Nothing is fetched until it is subscribed, and
 * every subscription repeats the work.
 */
interface JournalRepository {
    /**
     * The only member keyed by OrganizationId rather than JournalId.
     */
    fun getHistory(organizationId: OrganizationId): Single<ImmutableList<JournalHistory>>

    fun getJournal(journalId: JournalId): Single<Journal>

    fun getCommunication(journalId: JournalId): Single<ImmutableList<JournalCommunication>>

    fun getReports(journalId: JournalId): Single<ImmutableList<JournalReports>>

    fun getServices(journalId: JournalId): Single<ImmutableList<JournalService>>

    /**
     * A Completable carries no data, so the caller learns only whether the call succeeded or
     * failed, not what was stored.
     */
    fun addComment(journalId: JournalId, comment: String): Completable

    /**
     * Unlike addComment, this returns a Journal, so the caller gets journal data from the same
     * call instead of a bare completion.
     */
    fun createJournalApproval(journalId: JournalId): Single<Journal>

    fun getUnits(journalId: JournalId): Single<ImmutableList<JournalUnit>>
}
