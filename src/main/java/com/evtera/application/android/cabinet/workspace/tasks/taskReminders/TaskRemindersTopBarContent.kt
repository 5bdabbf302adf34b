/*
 * Top app bar of the reminders screen. It shows a centred title from the tasks_reminders string,
 * uses TaskRemindersBackButtonContent as the navigation icon, and passes Elevation.Value(0) so the
 * bar sits flat against the body.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.cabinet1c.R

internal class TaskRemindersTopBarContent(private val activity: TaskRemindersActivity) {

    @Composable
    fun invoke() {
        CenterTopAppBar(
            title = stringResource(R.string.tasks_reminders),
            navigationIcon = { TaskRemindersBackButtonContent(activity).invoke() },
            elevation = Elevation.Value(0),
        )
    }
}
