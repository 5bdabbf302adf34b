/*
 * Answers journal calls from MockedObjects through the singleTask helper. Approval creation and
 * journal lookup read the same data, and comments are accepted without being kept.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.JournalApi
import com.evtera.application.android.cabinet.persistence.api.request.JournalAddCommentRequest
import com.evtera.application.android.cabinet.persistence.api.response.journal.Journal
import com.evtera.application.android.cabinet.persistence.api.response.journal.JournalHistory

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class MockedJournalApi : JournalApi, Mock {

    override fun getJournalHistory(organizationId: String): Single<List<JournalHistory>> =
        singleTask { MockedObjects.journal.filter { organizationId == it.organizationId }.map { TODO() } }

    /**
     * Gives the same result as getJournal for the same id: the first entry from
     * MockedObjects.getJournals. first() throws NoSuchElementException when that lookup returns
     * nothing.
     */
    override fun createJournalApproval(journalId: String): Single<Journal> =
        singleTask { MockedObjects.getJournals(journalId).first() }

    override fun getJournal(journalId: String): Single<Journal> =
        singleTask { MockedObjects.getJournals(journalId).first() }

    /**
     * Ignores journalId and the comment text and completes on subscription.
     */
    override fun addComment(journalId: String, text: JournalAddCommentRequest): Completable =
        Completable.complete()
}
