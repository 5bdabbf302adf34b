package com.evtera.application.cabinet.domain.repository.debt

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId


/**
 * Both methods take the same three typed id lists in the same order: debits, contracts, clients.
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
        contractIds: List<ClosingDocumentContractId>,
        clientIds: List<ClosingDocumentClientId>
    ): Completable

    /**
     * Get changes of debits
     *
     * @param debitIds
     * @param contractIds
     * @param clientIds
     * @return Flowable which emits debits
     */
    fun changes(
        debitIds: List<ClosingDocumentDebitId>,
        contractIds: List<ClosingDocumentContractId>,
        clientIds: List<ClosingDocumentClientId>
    ): Flowable<ImmutableList<DebtDocumentClosingDebitBatchItem>>
}
