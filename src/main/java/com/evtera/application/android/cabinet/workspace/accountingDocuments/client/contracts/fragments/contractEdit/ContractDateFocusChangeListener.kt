/*
 * When the date field loses focus and checkContractDate returns false, the fragment's default date
 * is emitted to contractDateSubject as an Optional.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.view.View

import com.evtera.library.commons.optional.toOptional

internal class ContractDateFocusChangeListener(
    private val fragment: ContractEditFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus && !fragment.checkContractDate()) {
            fragment.contractDateSubject.onNext(fragment.getDefaultDate().toOptional())
        }
    }
}
