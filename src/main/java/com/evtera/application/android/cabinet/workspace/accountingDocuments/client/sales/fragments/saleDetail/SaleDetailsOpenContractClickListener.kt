/*
 * Forwards a tap on a contract link as a pair of client id and contract identity into the layout's
 * openContractSubject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import android.view.View

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract

class SaleDetailsOpenContractClickListener(private val layout: SaleDetailsLayout,
                                           private val clientId: AccountingDocumentsClientId,
                                           private val contract: AccountingDocumentsContract) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each tap emits a fresh pair, which reaches only observers of openContract already
        // subscribed at that moment.
        layout.openContractSubject.onNext(clientId to contract.identity)
    }
}
