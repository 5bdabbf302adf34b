/*
 * Sorts client rows in ascending order of client position, so positions 1 and 3 give a negative
 * result and 1 comes first.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem

import java.util.Comparator

class DebitDetailClientsComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        // Any item that is not a client item throws ClassCastException here, even though T is
        // open.
        val first = p1 as ClosingDetailItem.ClientClosingDetailItem
        val second = p2 as ClosingDetailItem.ClientClosingDetailItem

        return compareValues(first.client.position, second.client.position)
    }
}
