package com.evtera.application.cabinet.domain.repository.debt

import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails as DomainDebtDocumentClosingDebitDetails
import io.reactivex.rxjava3.core.Completable
import java.net.URI
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Flowable

import java.util.Date

/**
 * Operations on debits: watch one debit, edit its comment, upload files, set suspension and sync
 * comments. sendFiles takes a mutable ArrayList of files and a separate attachment id list, scoped
 * by organization rather than by debit. updateDebitSuspension takes one date and one comment for
 * the whole debitIds list. syncCommentDebits takes no arguments and emits Unit per event.
 */
interface ClosingDebitDetailRepository {

    /**
     * Get changes of concrete debit
     *
     * @param documentDebitId
     * @return Flowable which emits debit
     */
    fun getChangesDebitDetail(debitId: ClosingDocumentDebitId): Flowable<DomainDebtDocumentClosingDebitDetails>

    /**
     * Change comment of an concrete debit
     *
     * @param documentDebitId
     * @param comment
     * @return Completable which emits success or error in a new comment operation
     */
    fun changeCommentDebit(debitId: ClosingDocumentDebitId, comment: String): Completable

    /**
     * Send files to the server
     *
     * @param files
     * @param attachmentIdList
     * @param organizationId
     * @return Completable which emits success or error in a sending file operation
     */
    fun sendFiles(
		files: ArrayList<URI>,
		debitIds: List<ClosingDocumentDebitId>,
		organizationId: OrganizationId,
	): Completable

    /**
     * Update suspension of debit
     *
     * @param date
     * @param comment
     * @param debitIds
     * @return Completable which emits success or error in suspension operation
     */
    fun updateDebitSuspension(
		date: Date,
		reason: String,
		debitIds: List<ClosingDocumentDebitId>,
	): Completable

    /**
     * Sync comments of debits
     *
     * @return Flowable of sync events
     */
    fun syncCommentDebits(): Flowable<Unit>
}
