/*
 * Opens the account field's suggestion list when the field is clicked, so an account can be picked
 * without typing first.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout

class AccountFieldClickListener(
        private val activity: EditInvoiceActivity,
        private val layout: EditInvoiceLayout
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Skipped while the adapter holds no accounts, so an empty drop-down never opens.
        if (!activity.accountCompleteAdapter.isEmpty()) {
            layout.accountsEditText.showDropDown()
        }
    }
}
