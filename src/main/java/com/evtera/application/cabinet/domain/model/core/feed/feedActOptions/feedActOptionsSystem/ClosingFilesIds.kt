/*
 * Groups closing-file debit, client and contract ids into three lists compared by content.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId

class ClosingFilesIds(
    val debits: List<ClosingDocumentDebitId>,
    val clients: List<ClosingDocumentClientId>,
    val contracts: List<ClosingDocumentContractId>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosingFilesIds) return false
        // List equality goes element by element in order, so the same ids in a different order
        // make the objects unequal. Each element's match rests on its id type's equals.
        if (!debits.equals(other.debits)) return false
        if (!clients.equals(other.clients)) return false
        if (!contracts.equals(other.contracts)) return false
        return true
    }

    override fun hashCode(): Int {
        // With all three lists empty, each list hashes to 1, giving 1, then 31 * 1 + 1 = 32, then
        // 31 * 32 + 1 = 993.
        var result = debits.hashCode()
        result = 31 * result + clients.hashCode()
        result = 31 * result + contracts.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClosingFilesIds(debits=$debits, clients=$clients, contracts=$contracts)"
    }
}
