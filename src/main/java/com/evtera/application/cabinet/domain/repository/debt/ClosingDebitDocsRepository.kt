package com.evtera.application.cabinet.domain.repository.debt

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import io.reactivex.rxjava3.core.Flowable
import kotlinx.collections.immutable.ImmutableList

/**
 * Both streams take only an untyped contracts list and share one signature, so the compiler cannot
 * catch calling the wrong one.
 */
interface ClosingDebitDocsRepository {
    /**
     * Get docs changes with contracts
     *
     * @param contracts
     * @return Flowable which emits debit docs
     */
    fun changesWithContracts(
        debitIds: List<ClosingDocumentDebitId>
    ): Flowable<ImmutableList<Triple<DebtDocumentClosingDebit, DebtDocumentClosingContract, DebtDocumentClosingClient>>>

    /**
     * Get docs changes by contracts
     *
     * @param contracts
     * @return Flowable which emits debit docs
     */
    fun changesByContracts(
        contractIds: List<ClosingDocumentContractId>
    ): Flowable<ImmutableList<DebtDocumentClosingDebit>>
}
