/*
 * Turns a click into a request to open a contract by emitting the stored client and contract id
 * pair on the layout's openContractSubject, which reaches subscribers of openContract only if they
 * subscribed beforehand.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import android.view.View

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId

class ContractOpenClickListener(
    private val layout: DetailInvoiceLayout,
    private val clientId: AccountingDocumentsClientId,
    private val contractId: AccountingDocumentsContractId,
): View.OnClickListener {
    override fun onClick(v: View) {
        layout.openContractSubject.onNext(clientId to contractId)
    }
}
