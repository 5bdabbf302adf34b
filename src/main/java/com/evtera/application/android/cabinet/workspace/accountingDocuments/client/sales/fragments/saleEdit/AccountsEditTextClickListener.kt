/*
 * Opens the accounts field's drop-down on a tap, but only when the fragment's account adapter
 * holds entries; otherwise the tap does nothing.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View

class AccountsEditTextClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout
): View.OnClickListener {

    override fun onClick(v: View?) {
        if(!fragment.accountCompleteAdapter.isEmpty()) {
            layout.accountsEditText.showDropDown()
        }
    }
}
