/*
 * Reloads the invoice after a successful edit. A RESULT_OK result pushes the activity's current
 * invoiceId into getInvoiceSubject, and that stream drives the fetch.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class InvoiceEditedResultHandler(val activity: DetailInvoiceActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The same invoiceId is re-emitted. Nothing from the result intent is read.
            activity.getInvoiceSubject.onNext(activity.invoiceId)
        }
    }
}
