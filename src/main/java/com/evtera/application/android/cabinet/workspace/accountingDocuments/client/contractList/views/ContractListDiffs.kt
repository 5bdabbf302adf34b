package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.views

import androidx.recyclerview.widget.DiffUtil

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract

internal class ContractListDiffs : DiffUtil.ItemCallback<AccountingDocumentsContract>() {

    /**
     * Called to check whether two objects represent the same item.
     *
     *
     * For example, if your items have unique ids, this method should check
     * their id equality.
     *
     *
     * Note: `null` items in the list are assumed to be the same as another `null`
     * item and are assumed to not be the same as a non-`null` item. This callback will
     * not be invoked for either of those cases.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     *
     * @see Callback.areItemsTheSame
     */
    override fun areItemsTheSame(oldItem: AccountingDocumentsContract, newItem: AccountingDocumentsContract): Boolean {
        // Rows match by identity, so an edited contract is updated in place instead of being
        // removed and reinserted.
        return oldItem.identity == newItem.identity
    }

    /**
     * Called to check whether two items have the same data.
     *
     *
     * This information is used to detect if the contents of an item have changed.
     *
     *
     * This method to check equality instead of [Object.equals] so that you can
     * change its behavior depending on your UI.
     *
     *
     * For example, if you are using DiffUtil with a
     * [ RecyclerView.Adapter], you should
     * return whether the items' visual representations are the same.
     *
     *
     * This method is called only if [.areItemsTheSame] returns
     * `true` for these items.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     *
     * @see Callback.areContentsTheSame
     */
    override fun areContentsTheSame(
        oldItem: AccountingDocumentsContract,
        newItem: AccountingDocumentsContract
    ): Boolean {
        // Term and comment are not shown in the row, but a change to either still counts as a
        // content change and rebinds the row. A field left out of this list never triggers a
        // rebind, even if it is shown.
        return oldItem.name == newItem.name &&
                oldItem.number == newItem.number &&
                oldItem.date == newItem.date &&
                oldItem.term == newItem.term &&
                oldItem.type == newItem.type &&
                oldItem.comment == newItem.comment
    }
}
