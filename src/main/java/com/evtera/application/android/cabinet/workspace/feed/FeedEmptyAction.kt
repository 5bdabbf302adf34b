package com.evtera.application.android.cabinet.workspace.feed

import android.app.TimePickerDialog

import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivity
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersTimeSetListener
import com.evtera.cabinet1c.R
import com.evtera.library.commons.rx.onSignal

/**
 * receiver must match contentLayout as in LayoutRestartAction, or the cast throws
 * ClassCastException.
 */
internal class FeedEmptyAction(
    private val receiver: Any,
    private val contentLayout: Int
) : () -> Any {
    override fun invoke(): Any {
        // 0 reloads the organizations of the feed fragment, any other value builds the reminder time picker
        return when (contentLayout) {
            0 -> {
                (receiver as FeedFragment).loadOrganizationsSubject.onSignal()
                // Unit is returned so that both branches fit the Any result.
                Unit
            }
            else -> TimePickerDialog((receiver as TaskRemindersActivity), R.style.YellowDatePickerDialogTheme, TaskRemindersTimeSetListener(receiver), 0, 0, true)
        }
    }
}
