/*
 * Sorts debit rows with the largest remaining amount first, because the arguments go to
 * compareValues swapped, so remaining 100 against 50 gives a negative result and 100 leads.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem

import java.util.Comparator

class DebitDetailDebitsComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        // Only debit items pass this cast.
        val first = p1 as ClosingDetailItem.DebitClosingDetailItem
        val second = p2 as ClosingDetailItem.DebitClosingDetailItem

        // Descending order by remaining amount
        return compareValues(second.debit.remaining, first.debit.remaining)
    }
}
