/*
 * Tells the paging adapter that two products are the same item when their identities match and
 * unchanged when name, price, periodicity, vendor code and group id are all equal. A change in any
 * other field, or in the adapter's selection list, does not by itself cause a rebind.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.views

import androidx.recyclerview.widget.DiffUtil

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct

class AccountingProductsDiffs : DiffUtil.ItemCallback<AccountingDocumentsProduct>() {
    override fun areContentsTheSame(oldItem: AccountingDocumentsProduct, newItem: AccountingDocumentsProduct): Boolean =
        oldItem.name == newItem.name &&
                oldItem.price == newItem.price &&
                oldItem.periodicity == newItem.periodicity &&
                oldItem.vendorCode == newItem.vendorCode &&
                oldItem.groupId == newItem.groupId

    override fun areItemsTheSame(oldItem: AccountingDocumentsProduct, newItem: AccountingDocumentsProduct): Boolean =
        oldItem.identity == newItem.identity
}
