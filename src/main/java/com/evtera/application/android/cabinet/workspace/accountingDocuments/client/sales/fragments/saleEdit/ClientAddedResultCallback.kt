/*
 * Handles an activity result that carries a client: on RESULT_OK it puts the returned name into
 * the client field and pushes the returned id to the fragment's client-detail subject, then may
 * show an info message.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.cabinet1c.R

internal class ClientAddedResultCallback(
    private val fragment: SaleEditFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val id = result.data?.getStringExtra("CLIENT_ID_KEY")?.let { AccountingDocumentsClientId(it) }
            val name = result.data?.getStringExtra("CLIENT_NAME_KEY")
            val isNew = result.data?.getBooleanExtra("CLIENT_IS_NEW_KEY", false)
            // Both id and name must be present; a canceled result or a missing extra leaves the
            // form unchanged, and a null layout only skips the text update.
            if (id != null && name != null) {
                fragment.layout?.clientEditText?.setText(name)
                fragment.getClientDetailSubject.onNext(id)
                // isNew is null when the result has no data and false when the flag is absent, so
                // comparing with true shows the message only for a client marked new.
                if (isNew == true) fragment.messageService.showInfoMessage(R.string.accounting_added_client)
            }
        }
    }
}
