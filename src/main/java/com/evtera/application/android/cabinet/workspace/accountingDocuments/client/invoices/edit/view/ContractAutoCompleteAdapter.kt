/*
 * Adapts BaseAutoCompleteAdapter to contracts by telling it that a contract's id is its identity
 * property and its shown label is its name.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view

import android.content.Context

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit.BaseAutoCompleteAdapter
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId

class ContractAutoCompleteAdapter(context: Context) :
    BaseAutoCompleteAdapter<AccountingDocumentsContract, AccountingDocumentsContractId>(context) {
    /**
     * Declared as an extension on the item so the base class can call getId() directly on each
     * contract.
     */
    override fun AccountingDocumentsContract.getId(): AccountingDocumentsContractId {
        return identity
    }

    override fun getName(item: AccountingDocumentsContract): String {
        return item.name
    }
}
