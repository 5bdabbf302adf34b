/*
 * When the date field loses focus and checkDate() reports false, the fragment's date subject is
 * reset to its default date; gaining focus does nothing.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import com.evtera.library.commons.optional.toOptional

internal class DateFocusChangeListener(
    private val fragment: SaleEditFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) if (!fragment.checkDate()) fragment.dateSubject.onNext(fragment.defaultDate.toOptional())
    }
}
