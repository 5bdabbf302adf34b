/*
 * Handles the result returned by an invoice screen and, on success, opens the detail screen for
 * the invoice that screen reported.
 */
package com.evtera.application.android.cabinet.workspace.main

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceActivity
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId

class InvoiceResultCallback(private val fragment: WorkspaceMainFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Both extras come from the returned intent; isTemplate is null only when that intent
            // is missing, since a missing boolean extra reads as false.
            val invoiceId = activityResult.data?.getStringExtra("invoiceId")?.let { AccountingDocumentsInvoiceId(it) }
            val isTemplate = activityResult.data?.getBooleanExtra("isTemplate", false)
            if (invoiceId != null && isTemplate != null) {
                // For example, invoiceId "A1" with isTemplate true opens the detail screen in
                // TEMPLATE mode, while a missing flag opens it in CREATE mode.
                fragment.startActivity(
                    DetailInvoiceActivity.getIntent(
                        fragment.requireContext(),
                        invoiceId,
                        if (isTemplate) DetailInvoiceActivity.Companion.TypeAlert.TEMPLATE else DetailInvoiceActivity.Companion.TypeAlert.CREATE,
                    ),
                )
            }
        }
    }

}
