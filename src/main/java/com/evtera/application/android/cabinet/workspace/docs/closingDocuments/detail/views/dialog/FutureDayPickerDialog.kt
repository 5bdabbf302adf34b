/*
 * Shows a themed date picker that cannot go earlier than a given calendar day and reports the
 * choice as day, month, year.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog

import android.app.DatePickerDialog
import android.content.Context

import com.evtera.cabinet1c.R

import java.util.Calendar

class FutureDayPickerDialog(
    context: Context,
    calendar: Calendar,
    onDateSet: (day: Int, month: Int, year: Int) -> Unit
) : DatePickerDialog(
    context,
    R.style.YellowDatePickerDialogTheme,
    { _, year, month, dayOfMonth -> onDateSet.invoke(dayOfMonth, month, year) },
    if (Calendar.getInstance().compareTo(calendar) > 0) {
        // When now is later than the calendar, the picker opens on today; otherwise it opens on
        // the calendar's date. For example, a calendar three days in the past opens on today, and
        // one three days ahead opens three days ahead.
        Calendar.getInstance().get(Calendar.YEAR)
    } else {
        calendar.get(Calendar.YEAR)
    },
    if (Calendar.getInstance().compareTo(calendar) > 0) {
        Calendar.getInstance().get(Calendar.MONTH)
    } else {
        calendar.get(Calendar.MONTH)
    },
    if (Calendar.getInstance().compareTo(calendar) > 0) {
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    } else {
        calendar.get(Calendar.DAY_OF_MONTH)
    }
) {

    init {
        datePicker.apply {
            // Days before the calendar's instant are disabled, so the earliest selectable day is
            // the calendar's own day.
            minDate = calendar.timeInMillis
            maxDate = 922337203685477L
        }
    }
}
