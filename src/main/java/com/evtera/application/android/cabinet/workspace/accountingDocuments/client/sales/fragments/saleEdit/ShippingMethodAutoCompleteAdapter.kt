/*
 * Supplies shipping methods to BaseAutoCompleteAdapter by giving it each item's id and display
 * name.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.content.Context


import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsShippingMethod

class ShippingMethodAutoCompleteAdapter(context: Context) : BaseAutoCompleteAdapter<AccountingDocumentsShippingMethod, Any?>(context) {

    /**
     * A single shared instance, exposed to Java as a static field through JvmField.
     */
    companion object {
        @JvmField
        val noSelectedItem = AccountingDocumentsShippingMethod(
            "",
            "Не выбран",
            false,
            false
        )
    }

    override fun AccountingDocumentsShippingMethod.getId(): Any? {
        return id
    }

    override fun getName(item: AccountingDocumentsShippingMethod): String {
        return item.name
    }

}
