/*
 * Adapts a DatePickerDialog date-set callback into a lambda that receives a DayDate.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog

import android.app.DatePickerDialog
import android.widget.DatePicker

import com.evtera.application.android.cabinet.core.date.DayDate

class FutureDayDatePickerDialogDateSetListener(
    private val lambda: (DayDate) -> Unit
) : DatePickerDialog.OnDateSetListener {

    /**
     * Reorders the picker's year, month, day into day, month, year for DayDate, passing the month
     * exactly as the picker reports it.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) =
        DayDate(dayOfMonth, month, year).let(lambda)
}
