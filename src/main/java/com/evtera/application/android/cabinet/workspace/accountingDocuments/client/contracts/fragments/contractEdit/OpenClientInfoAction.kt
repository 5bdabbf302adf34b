/*
 * Opens the client info screen for the client currently held in clientSubject. Nothing happens
 * when the subject has no value yet or holds an empty Optional.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoActivity
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail

internal class OpenClientInfoAction(
    private val fragment: ContractEditFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val clientValue = fragment.clientSubject.value
        if (clientValue != null && clientValue.isPresent) {
            // The cast requires the present value to be an AccountingDocumentsClientDetail; any
            // other type throws ClassCastException.
            val client = clientValue.value as AccountingDocumentsClientDetail
            fragment.startActivity(
                AccountingClientInfoActivity.getIntent(
                    fragment.requireContext(), client
                )
            )
        }
    }
}
