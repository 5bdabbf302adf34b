/*
 * Takes the result of an activity launched for the consignor and, on RESULT_OK with both the id
 * and name extras, pushes them to the fragment's consignor subject as a client autocomplete entry
 * wrapped in an Optional.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.library.commons.optional.toOptional

internal class ConsignorResultCallback(
    private val fragment: SaleEditFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val id = result.data?.getStringExtra("CLIENT_ID_KEY")?.let { AccountingDocumentsClientId(it) }
            val name = result.data?.getStringExtra("CLIENT_NAME_KEY")
            // A cancel or a missing extra emits nothing, leaving the consignor already chosen in
            // place.
            if (id != null && name != null) {
                // Only the id's string value goes into the entry, paired with the returned name.
                fragment.consignorSubject.onNext(
                    AccountingDocumentsClientAutocomplete(
                        id.value,
                        name
                    ).toOptional()
                )
            }
        }
    }
}
