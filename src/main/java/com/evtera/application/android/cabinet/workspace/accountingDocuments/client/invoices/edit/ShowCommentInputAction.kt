/*
 * Swaps the add-comment button for the comment input; the button is set to GONE, so it gives up
 * its space in the layout.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout

class ShowCommentInputAction(private val layout: EditInvoiceLayout) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = with(layout) {
        addCommentButton.visibility = View.GONE
        commentInputLayout.visibility = View.VISIBLE
    }
}
