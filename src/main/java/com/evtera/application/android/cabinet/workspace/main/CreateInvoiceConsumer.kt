/*
 * On any emission, builds the invoice editor intent with false and launches it through the
 * fragment's result launcher, so the fragment gets the activity result.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity

import io.reactivex.rxjava3.functions.Consumer

internal class CreateInvoiceConsumer<T : Any>(private val fragment: WorkspaceMainFragment) : Consumer<T> {

    override fun accept(o: T) {
        val intent = EditInvoiceActivity.getIntent(fragment.requireContext(), false)
        fragment.resultCreateInvoiceActivity.launch(intent)
    }
}
