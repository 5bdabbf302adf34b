/*
 * Tells the paging list when two entries are the same row and when that row needs rebinding.
 * Entries match only when both are groups or both are clients with equal id, so a group and a
 * client with the same id never match. Contents compare just the fields the adapter displays.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.views

import androidx.recyclerview.widget.DiffUtil
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.AccountingClientItem

class AccountingClientsDiffs : DiffUtil.ItemCallback<AccountingClientItem>() {

    override fun areItemsTheSame(oldItem: AccountingClientItem, newItem: AccountingClientItem): Boolean =
        oldItem is AccountingClientItem.GroupItem && newItem is AccountingClientItem.GroupItem && oldItem.id == newItem.id ||
        oldItem is AccountingClientItem.ClientItem && newItem is AccountingClientItem.ClientItem && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AccountingClientItem, newItem: AccountingClientItem): Boolean =
        oldItem is AccountingClientItem.GroupItem && newItem is AccountingClientItem.GroupItem && oldItem.name == newItem.name ||
        oldItem is AccountingClientItem.ClientItem && newItem is AccountingClientItem.ClientItem
                && oldItem.debt == newItem.debt && oldItem.name == newItem.name && oldItem.inn == newItem.inn

}
