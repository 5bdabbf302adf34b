/*
 * Handles a result from another screen by either signalling that the selected products changed or
 * re-sending the last known product list.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.evtera.library.commons.rx.onSignal

class ActivityResultHandler(private val activity: EditInvoiceActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                // Only an OK result whose intent carries saveProductsKey set to true marks
                // products as edited and signals an update; a missing intent or missing extra
                // counts as false.
                if (result.data?.getBooleanExtra("saveProductsKey", false) == true) {
                    activity.invoiceProductsEdited = true
                    activity.updateSelectedProductsSubject.onSignal()
                } else activity.replaceSelectedProductsSubject.onNext(
                        activity.invoiceProducts.value ?: emptyList()
                )
            }
            // A cancel re-sends the current invoiceProducts, or an empty list when none is held,
            // just like an OK without the flag; any other result code does nothing.
            RESULT_CANCELED -> activity.replaceSelectedProductsSubject.onNext(
                    activity.invoiceProducts.value ?: emptyList()
            )
        }
    }
}
