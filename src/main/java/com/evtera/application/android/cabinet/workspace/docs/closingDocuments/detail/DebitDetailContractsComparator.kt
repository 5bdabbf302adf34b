/*
 * Sorts contract rows in ascending order of contract position through compareValues, so positions
 * 2 and 5 give a negative result and 2 comes first.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem

import java.util.Comparator

class DebitDetailContractsComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        // Any other item type fails this cast.
        val first = p1 as ClosingDetailItem.ContractClosingDetailItem
        val second = p2 as ClosingDetailItem.ContractClosingDetailItem

        return compareValues(first.contract.position, second.contract.position)
    }
}
