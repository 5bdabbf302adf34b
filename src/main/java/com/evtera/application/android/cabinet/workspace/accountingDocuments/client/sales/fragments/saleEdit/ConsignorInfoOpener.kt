/*
 * Opens the client info screen for the consignor held in the fragment's consignor subject; an
 * absent value or an empty Optional leaves the screen as it is.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoActivity
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.library.commons.optional.Optional

class ConsignorInfoOpener(
    private val fragment: SaleEditFragment
) : (Unit) -> Unit {

    /**
     * The Unit argument is ignored, so an instance fits any (Unit) -> Unit callback.
     */
    override fun invoke(unit: Unit) {
        fragment.consignorSubject.value
            ?.takeIf(Optional<AccountingDocumentsClientAutocomplete>::isPresent)
            ?.value
            ?.let {

                with(SaleEditFragment) {
                    // The held value is an autocomplete entry, not a client detail, so only its id
                    // is passed on, wrapped as AccountingDocumentsClientId.
                    fragment.startActivity(
                        AccountingClientInfoActivity.getIntent(
                            fragment.requireContext(),
                            AccountingDocumentsClientId(it.id)
                        )
                    )
                }
            }
    }
}
