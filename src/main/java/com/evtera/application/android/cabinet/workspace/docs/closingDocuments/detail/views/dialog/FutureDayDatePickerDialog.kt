/*
 * Subclasses the platform DatePickerDialog, passing every constructor argument through unchanged
 * and adding no behaviour of its own.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog

import android.app.DatePickerDialog
import android.content.Context

class FutureDayDatePickerDialog(
    context: Context,
    themeResId: Int,
    listener: DatePickerDialog.OnDateSetListener?,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, themeResId, listener, year, monthOfYear, dayOfMonth)
