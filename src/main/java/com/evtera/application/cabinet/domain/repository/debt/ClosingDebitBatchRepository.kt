package com.evtera.application.cabinet.domain.repository.debt

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId

import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap

/**
 * Both methods take the same three lists in the same order: debits, clients, contracts. Client and
 * contract lists are untyped, so passing them swapped still compiles; prefer named arguments.
 */
interface ClosingDebitBatchRepository {
    /**
     * Sync (update) debits
     *
     * @param debitIds
     * @param contractIds
     * @param clientIds
     * @return Completable which emits success or error on syncing operation
     */
    fun sync(
        debitIds: List<ClosingDocumentDebitId>,
        clientIds: List<*>,
        contractIds: List<*>
    ): CompletableSubscribeOn

    /**
     * Get changes of debits
     *
     * @param debitIds
     * @param clientIds
     * @param contractIds
     * @return Flowable which emits debits
     */
    fun changes(
        debitIds: List<ClosingDocumentDebitId>,
        clientIds: List<*>,
        contractIds: List<*>
    ): FlowableMap<*, *>
}
