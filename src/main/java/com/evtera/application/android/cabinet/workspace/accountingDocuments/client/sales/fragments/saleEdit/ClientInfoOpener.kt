/*
 * Opens the client info screen for the client held in the fragment's client subject. It does
 * nothing when no value has been emitted yet or when the held Optional is empty.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoActivity
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.library.commons.optional.Optional

class ClientInfoOpener(
    private val fragment: SaleEditFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.clientSubject.value?.takeIf(Optional<AccountingDocumentsClientDetail>::isPresent)
            ?.value
            ?.let {

                // Inside this block the SaleEditFragment companion is the receiver, so its members
                // resolve here.
                with(SaleEditFragment) {
                    fragment.startActivity(
                        AccountingClientInfoActivity.getIntent(
                            fragment.requireContext(),
                            it
                        )
                    )
                }
            }
    }
}
