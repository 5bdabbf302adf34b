package com.evtera.application.cabinet.domain.repository.debt

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable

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
    fun getChangesDebitDetail(
        documentDebitId: ClosingDocumentDebitId
    ): FlowableMap<*, *>

    /**
     * Change comment of an concrete debit
     *
     * @param documentDebitId
     * @param comment
     * @return Completable which emits success or error in a new comment operation
     */
    fun changeCommentDebit(documentDebitId: ClosingDocumentDebitId, comment: String): SingleFlatMapCompletable<*>

    /**
     * Send files to the server
     *
     * @param files
     * @param attachmentIdList
     * @param organizationId
     * @return Completable which emits success or error in a sending file operation
     */
    fun sendFiles(
        files: ArrayList<*>,
        attachmentIdList: List<*>,
        organizationId: OrganizationId
    ): SingleFlatMapCompletable<*>

    /**
     * Update suspension of debit
     *
     * @param date
     * @param comment
     * @param debitIds
     * @return Completable which emits success or error in suspension operation
     */
    fun updateDebitSuspension(date: Date, comment: String, debitIds: List<ClosingDocumentDebitId>): CompletableFromSingle<*>

    /**
     * Sync comments of debits
     *
     * @return Flowable of sync events
     */
    fun syncCommentDebits(): Flowable<Unit>
}
