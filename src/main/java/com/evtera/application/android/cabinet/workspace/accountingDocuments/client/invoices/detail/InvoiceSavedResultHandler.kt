/*
 * Handles the result of a save flow for this invoice. On RESULT_OK, and only if the returned
 * intent carries a "clientId" extra, it shows a toast chosen by the template flag and then reloads
 * the current invoice through getInvoiceSubject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import android.app.Activity
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.cabinet1c.R

class InvoiceSavedResultHandler(val activity: DetailInvoiceActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data

            // A missing intent or missing "clientId" gives null, which skips both the toast and
            // the reload.
            val clientId = intent?.getStringExtra("clientId")?.let { AccountingDocumentsClientId(it) }
            val isTemplate = intent?.getBooleanExtra("isTemplate", false)

            // Inside this branch the intent is known to be present, so isTemplate is a real
            // Boolean. A missing "isTemplate" extra counts as false.
            if(clientId != null) {
                // The comparison is written as == true because isTemplate has the type Boolean?.
                // True shows the template-created message, and false shows the plain created
                // message.
                if(isTemplate == true) Toast.makeText(activity, R.string.invoice_toast_created_template, Toast.LENGTH_SHORT).show()
                else Toast.makeText(activity, R.string.invoice_toast_created, Toast.LENGTH_SHORT).show()

                // The reload uses the activity's own invoiceId, not any id from the result.
                activity.getInvoiceSubject.onNext(activity.invoiceId)
            }
        }
    }
}
