/*
 * Opens the contract screen in detail mode for a client and contract id pair, launched from a sale
 * detail fragment; the class is itself a function type, so it can be passed as a callback.
 */
package com.evtera.application.android.cabinet.notification

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail.SaleDetailFragment
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId

public class ContractDetailOpener(private val fragment: SaleDetailFragment) :
    (Pair<AccountingDocumentsClientId, AccountingDocumentsContractId>) -> Unit {

        /**
         * component2 (the contract id) is passed before component1 (the client id) to match
         * newIntent's order; requireContext throws unless the fragment is attached.
         */
        override fun invoke(params: Pair<AccountingDocumentsClientId, AccountingDocumentsContractId>) {
            fragment.startActivity(
                ContractActivity.newIntent(
                    fragment.requireContext(),
                    ContractActivity.Companion.ContractMode.DETAIL,
                    params.component2(),
                    params.component1(),
                    false
                )
            )
        }
}
