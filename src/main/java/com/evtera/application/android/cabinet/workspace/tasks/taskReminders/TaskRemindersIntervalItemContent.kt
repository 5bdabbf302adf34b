/*
 * Draws the label of one time-interval item in the unit drop-down. The label is a plural string
 * whose form follows the amount typed into timeIntervalValueState, so the unit text changes as the
 * number changes. The body's Row scope is passed in so the text can take weight within that row.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

internal class TaskRemindersIntervalItemContent(
    private val activity: TaskRemindersActivity,
    private val rowScope: RowScope,
) {

    @Composable
    fun invoke(
        timeInterval: TaskRemindersActivity.TimeInterval?,
    ) {
        val context = LocalContext.current
        Text(
            text = when (timeInterval) {
                // The quantity is timeIntervalValueState.value.toInt(). For example, an amount of
                // 5 picks the form for 5 from the day plurals, and WEEK does the same with the
                // week plurals.
                TaskRemindersActivity.TimeInterval.DAY -> context.resources.getQuantityString(
                    R.plurals.tasks_reminder_interval_day,
                    activity.timeIntervalValueState.value.toInt()
                )
                TaskRemindersActivity.TimeInterval.WEEK -> context.resources.getQuantityString(
                    R.plurals.tasks_reminder_interval_week,
                    activity.timeIntervalValueState.value.toInt()
                )
                // A null item, when nothing is selected, draws empty text.
                null -> ""
            },
            fontSize = 16.sp,
            // The weight belongs to the row that hosts the drop-down list
            modifier = with(rowScope) { Modifier.weight(1f) },
        )
    }

}
