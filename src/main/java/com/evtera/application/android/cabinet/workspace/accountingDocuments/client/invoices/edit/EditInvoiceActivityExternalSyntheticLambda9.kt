/*
 * Handles the result of a launched activity: on RESULT_OK it reads client id, INN, name and a
 * new-client flag from the returned intent extras, shows the name in the client field and pushes
 * the id into the activity's getClientDetailSubject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.cabinet1c.R

class EditInvoiceActivityExternalSyntheticLambda9(val activity: EditInvoiceActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the screen unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing intent or missing extra yields null here, which later skips the whole
            // update.
            val clientId = data?.getStringExtra("CLIENT_ID_KEY")?.let { AccountingDocumentsClientId(it) }
            val clientInn = data?.getStringExtra("CLIENT_INN_KEY")
            val clientName = data?.getStringExtra("CLIENT_NAME_KEY")
            // Nullable Boolean: null when no intent came back, false when the flag extra is
            // absent.
            val isNewClient = data?.getBooleanExtra("CLIENT_IS_NEW_KEY", false)
            // The selected client is applied only when the result carries id, INN and name
            if (clientId != null && clientInn != null && clientName != null) {
                this.activity.layout.clientEditText.setText(clientName)
                this.activity.getClientDetailSubject.onNext(clientId)
                // The == true check treats both null and false as an existing client, so no info
                // message is shown for them.
                if (isNewClient == true) {
                    this.activity.messageService.showInfoMessage(R.string.accounting_added_client)
                }
            }
        }
    }
}
