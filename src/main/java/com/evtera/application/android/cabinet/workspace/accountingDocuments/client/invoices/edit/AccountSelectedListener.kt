/*
 * Turns a tap on an account suggestion into a new value of the activity's account subject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View
import android.widget.AdapterView

import com.evtera.library.commons.optional.toOptional

class AccountSelectedListener(private val activity: EditInvoiceActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        // The tapped position is used directly as an index into accounts, and the chosen account
        // is wrapped in an optional before it is emitted.
        activity.accountSubject.onNext(activity.accountCompleteAdapter.accounts[position].toOptional())
    }
}
