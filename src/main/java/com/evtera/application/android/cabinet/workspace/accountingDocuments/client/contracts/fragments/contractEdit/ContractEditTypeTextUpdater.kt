/*
 * Writes a localized label for a contract type into the layout's contract type field. Because it
 * is a plain function object, it can be handed straight to a subscriber or callback.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType
import com.evtera.cabinet1c.R

class ContractEditTypeTextUpdater(
    private val fragment: ContractEditFragment,
    private val layout: ContractEditLayout
) : Function1<AccountingDocumentsContractType, Unit> {

    /**
     * requireContext throws if the fragment is not attached, so invoke must run only while the
     * fragment has a context.
     */
    override fun invoke(type: AccountingDocumentsContractType) {
        layout.contractTypeEditText.setText(fragment.requireContext().getString(
            when (type) {
                AccountingDocumentsContractType.BUYER ->
                    R.string.contract_type_buyer

                AccountingDocumentsContractType.SUPPLIER ->
                    R.string.contract_type_supplier

                AccountingDocumentsContractType.PRINCIPAL_SELL ->
                    R.string.contract_type_principal_sell

                AccountingDocumentsContractType.PRINCIPAL_BUY ->
                    R.string.contract_type_principal_buy

                AccountingDocumentsContractType.AGENT_SELL ->
                    R.string.contract_type_agent_sell

                AccountingDocumentsContractType.AGENT_BUY ->
                    R.string.contract_type_agent_buy

                AccountingDocumentsContractType.FACTORING ->
                    R.string.contract_type_factoring

                AccountingDocumentsContractType.TRANSPORT ->
                    R.string.contract_type_transport

                AccountingDocumentsContractType.OTHER ->
                    R.string.contract_type_other
            }
        ))
    }
}
