/*
 * On click, opens a FutureDayPickerDialog whose calendar starts at the fragment's
 * futureProhibitionDate, and hands the picked day to a ContractDateSelectedListener bound to the
 * same fragment and layout.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.view.View

import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog.FutureDayPickerDialog

import java.util.Calendar

internal class ContractDatePickerClickListener(
    private val fragment: ContractEditFragment,
    private val layout: ContractEditLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // While futureProhibitionDate is null, the click does nothing and no dialog is built.
        fragment.futureProhibitionDate?.let {
            FutureDayPickerDialog(
                fragment.requireContext(),
                Calendar.getInstance().apply {
                    time = fragment.futureProhibitionDate!!
                },
                ContractDateSelectedListener(
                    fragment,
                    layout
                )
            ).show()
        }
    }
}
