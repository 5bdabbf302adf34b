/*
 * Handles an activity result that carries a client. On RESULT_OK it reads the client id, INN, name
 * and is-new flag from the result intent's extras. When the fragment still has a layout and the
 * id, INN and name are all present, it puts the name into the client field and requests that
 * client's detail. For a newly created client it also shows an info message.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.cabinet1c.R

internal class NewClientResultCallback(
    private val fragment: ContractEditFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val clientId = result
                .data
                ?.getStringExtra("CLIENT_ID_KEY")
                ?.let { value -> AccountingDocumentsClientId(value) }
            val clientInn = result
                .data
                ?.getStringExtra("CLIENT_INN_KEY")
            val clientName = result
                .data
                ?.getStringExtra("CLIENT_NAME_KEY")
            // getBooleanExtra falls back to false, so clientIsNew is null only when the result has
            // no intent at all.
            val clientIsNew = result
                .data
                ?.getBooleanExtra("CLIENT_IS_NEW_KEY", false)
            // layout is nullable; when it is null, the whole result is dropped.
            fragment
                .layout
                ?.run {
                    // The INN must be present even though it is not used further here.
                    if (clientId != null && clientInn != null && clientName != null) {
                        clientEditText.setText(clientName)
                        fragment.getClientDetailSubject.onNext(clientId)
                        if (clientIsNew == true) {
                            fragment.messageService.showInfoMessage(R.string.accounting_added_client)
                        }
                    }
                }
        }
    }
}
