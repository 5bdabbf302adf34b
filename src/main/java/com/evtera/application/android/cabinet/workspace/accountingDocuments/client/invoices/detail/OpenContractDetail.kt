/*
 * Opens the contract screen in DETAIL mode for a client/contract id pair. The activity supplies
 * the ids, and this handler only forwards them to ContractActivity.newIntent.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity.Companion.ContractMode.DETAIL
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId

class OpenContractDetail(val activity: DetailInvoiceActivity) : (Pair<AccountingDocumentsClientId?, AccountingDocumentsContractId?>) -> Unit {
    override fun invoke(pair: Pair<AccountingDocumentsClientId?, AccountingDocumentsContractId?>) {
        // Either id may be null. Both are passed on to ContractActivity.newIntent as they are,
        // without any check here.
        val (clientId, contractId) = pair

        // The final false argument is passed on as written.
        activity.startActivity(ContractActivity.newIntent(activity, DETAIL, contractId, clientId, false))
    }
}
