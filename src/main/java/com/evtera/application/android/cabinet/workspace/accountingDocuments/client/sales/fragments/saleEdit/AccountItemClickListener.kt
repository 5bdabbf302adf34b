/*
 * Handles a tap on an account suggestion: the tapped position indexes the fragment's account
 * adapter list, and that account is pushed into accountSubject as an optional.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView

import com.evtera.library.commons.optional.toOptional

class AccountItemClickListener(private val fragment: SaleEditFragment) : AdapterView.OnItemClickListener {

    /**
     * Reads from accounts rather than items.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.accountSubject.onNext(
            fragment.accountCompleteAdapter.accounts[position].toOptional()
        )
    }
}
