/*
 * Tells the paging adapter which sale rows are the same row (matching identity) and which need
 * rebinding (any compared field differs); changes to fields not compared here leave the row
 * unbound.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.views

import androidx.recyclerview.widget.DiffUtil
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale

class SaleListDiffs : DiffUtil.ItemCallback<AccountingDocumentsSale>() {
    override fun areItemsTheSame(oldItem: AccountingDocumentsSale, newItem: AccountingDocumentsSale): Boolean {
        return oldItem.identity == newItem.identity
    }

    override fun areContentsTheSame(oldItem: AccountingDocumentsSale, newItem: AccountingDocumentsSale): Boolean {
        return oldItem.name == newItem.name
                && oldItem.number == newItem.number
                && oldItem.date == newItem.date
                && oldItem.status == newItem.status
                && oldItem.sum == newItem.sum
                && oldItem.template == newItem.template
                && oldItem.invoice?.status == newItem.invoice?.status
    }
}
