package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount
import com.evtera.library.commons.optional.toOptional

class AccountItemClickListener(private val fragment: SaleEditFragment) : AdapterView.OnItemClickListener {

    /**
     * Reads from accounts rather than items; the cast throws if that entry is not an
     * AccountingDocumentsAccount.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.accountSubject.onNext(
            (fragment.accountCompleteAdapter.accounts[position]
                    as AccountingDocumentsAccount).toOptional()
        )
    }
}
