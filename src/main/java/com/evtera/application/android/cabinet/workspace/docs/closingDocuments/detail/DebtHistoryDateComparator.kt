/*
 * Comparator for sorting debit history entries by their date field.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitHistory

// Orders history entries by date, newest first
class DebtHistoryDateComparator: java.util.Comparator<DebtDocumentClosingDebitHistory> {
    override fun compare(a: DebtDocumentClosingDebitHistory, b: DebtDocumentClosingDebitHistory): Int {
        // Swapping the arguments reverses the order; compareValues ranks null below non-null, so
        // entries with a null date sort last.
        return compareValues(b.date, a.date)
    }
}
