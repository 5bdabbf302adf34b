/*
 * Handles a contract picker result: on success it shows the returned name in the contract field
 * and feeds the returned id to the contract detail subject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId

class ContractResultCallback(private val fragment: SaleEditFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        with(SaleEditFragment) {

            if (result.resultCode == Activity.RESULT_OK) {
                val contractId = result.data?.getStringExtra("contractIdKey")
                    ?.let(::AccountingDocumentsContractId)
                val contractName = result.data?.getStringExtra("contractNameKey")

                // Both extras must be present; an id without a name, or any non-OK result, changes
                // nothing.
                if (contractId != null && contractName != null) {
                    // If the layout is gone the text is skipped, yet the id is still emitted.
                    fragment.layout?.contractEditText?.setText(contractName)
                    fragment.getContractDetailSubject.onNext(contractId)
                }
            }
        }
    }
}
