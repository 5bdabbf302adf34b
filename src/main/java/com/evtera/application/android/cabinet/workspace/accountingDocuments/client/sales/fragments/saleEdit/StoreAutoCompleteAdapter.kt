/*
 * Supplies stores to BaseAutoCompleteAdapter through an id and a display name per item. Because
 * the id type is Any?, the base adapter imposes no particular id type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.content.Context


import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsStore

class StoreAutoCompleteAdapter(context: Context) : BaseAutoCompleteAdapter<AccountingDocumentsStore, Any?>(context) {

    override fun AccountingDocumentsStore.getId(): Any? {
        return id
    }

    override fun getName(item: AccountingDocumentsStore): String {
        return item.name
    }

}
