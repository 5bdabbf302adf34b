/*
 * Receives the time chosen in the TimePickerDialog and stores a new Time in timeValueState.
 * hourOfDay runs from 0 to 23, and the new value redraws the form's time text.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import android.app.TimePickerDialog
import android.widget.TimePicker

internal class TaskRemindersTimeSetListener(private val activity: TaskRemindersActivity) :
    TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        activity.timeValueState.value = TaskRemindersActivity.Time(
            hour = hourOfDay,
            minutes = minute,
        )
    }

}
