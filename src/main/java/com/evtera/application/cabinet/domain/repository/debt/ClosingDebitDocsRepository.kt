package com.evtera.application.cabinet.domain.repository.debt

import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap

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
        contracts: List<*>
    ): FlowableMap<*, *>

    /**
     * Get docs changes by contracts
     *
     * @param contracts
     * @return Flowable which emits debit docs
     */
    fun changesByContracts(
        contracts: List<*>
    ): FlowableMap<*, *>
}
