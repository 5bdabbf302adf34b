/*
 * Opens a FutureDayPickerDialog on tap, starting at the fragment's futureProhibitionDate and
 * reporting the choice through a new DatePickedCallback.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View

import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog.FutureDayPickerDialog

import java.util.Calendar

class FutureDayPickerClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no futureProhibitionDate set, the tap does nothing.
        fragment.futureProhibitionDate?.let {
            // A fresh Calendar per tap, set to that date, seeds the dialog.
            val calendar = Calendar.getInstance()
            calendar.time = it
            FutureDayPickerDialog(
                fragment.requireContext(),
                calendar,
                DatePickedCallback(fragment, layout)
            ).show()

        }
    }
}
