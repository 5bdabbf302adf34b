/*
 * Handles the result of a screen that creates an invoice. On RESULT_OK it reads the new invoice id
 * and template flag from the returned intent and opens a new DetailInvoiceActivity for that
 * invoice. Any other result code is ignored.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId

class InvoiceCreatedResultHandler(val activity: DetailInvoiceActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data

            // When there is no returned intent or no "invoiceId" extra, this is null, and no
            // screen is opened.
            val invoiceId = intent?.getStringExtra("invoiceId")?.let { AccountingDocumentsInvoiceId(it) }
            // This is null only when the intent is null. A missing "isTemplate" extra reads as
            // false, so an intent that carries only an id opens in CREATE mode.
            val isTemplate = intent?.getBooleanExtra("isTemplate", false)

            // Example: an intent with invoiceId "42" and isTemplate true starts
            // DetailInvoiceActivity for id 42 with TypeAlert.TEMPLATE. With isTemplate false it
            // uses TypeAlert.CREATE instead.
            if (invoiceId != null && isTemplate != null) activity.startActivity(
                    DetailInvoiceActivity.getIntent(activity,
                            invoiceId, if(isTemplate) DetailInvoiceActivity.Companion.TypeAlert.TEMPLATE else DetailInvoiceActivity.Companion.TypeAlert.CREATE))
        }
    }
}
