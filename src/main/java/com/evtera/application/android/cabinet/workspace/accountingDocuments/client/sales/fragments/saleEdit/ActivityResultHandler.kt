/*
 * Routes an activity result into the fragment's product subjects. On RESULT_OK with
 * saveProductsKey set to true, the fragment is marked as having edited products and
 * updateSelectedProductsSubject is signalled. Otherwise, and on RESULT_CANCELED, the current
 * productsSubject value is republished through replaceSelectedProductsSubject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.library.commons.rx.onSignal

class ActivityResultHandler(private val fragment: SaleEditFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Always empty; it is only the fallback when productsSubject holds no value.
        var productList = emptyList<AccountingDocumentsInvoiceProduct>()
        // Any other result code changes nothing.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A null intent or an absent extra reads as false.
                val saveChecked = result.data?.getBooleanExtra(
                    "saveProductsKey",
                    false
                ) ?: false
                if (saveChecked) {
                    fragment.productsEdited = true
                    fragment.updateSelectedProductsSubject.onSignal()
                } else {
                    fragment.replaceSelectedProductsSubject.onNext(
                        fragment.productsSubject.value ?: productList
                    )
                }
            }
            Activity.RESULT_CANCELED -> {
                fragment.replaceSelectedProductsSubject.onNext(
                    (fragment.productsSubject.value ?: productList)
                )
            }
        }
    }
}
