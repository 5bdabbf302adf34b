/*
 * Tells the paging adapter how to diff invoice lists: a shared id marks the same row, and equality
 * of the seven listed fields decides whether that row is rebound.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.views

import androidx.recyclerview.widget.DiffUtil
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice

internal class InvoiceListDiffs : DiffUtil.ItemCallback<AccountingDocumentsInvoice>() {
    override fun areItemsTheSame(
        oldItem: AccountingDocumentsInvoice,
        newItem: AccountingDocumentsInvoice
    ): Boolean = oldItem.id == newItem.id

    /**
     * Name and dueDate are compared even though the card does not display them, so a change to
     * either still rebinds the row.
     */
    override fun areContentsTheSame(
        oldItem: AccountingDocumentsInvoice,
        newItem: AccountingDocumentsInvoice
    ): Boolean =
        oldItem.name == newItem.name
                && oldItem.number == newItem.number
                && oldItem.date == newItem.date
                && oldItem.status == newItem.status
                && oldItem.sum == newItem.sum
                && oldItem.dueDate == newItem.dueDate
                && oldItem.template == newItem.template
}
