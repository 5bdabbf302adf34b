package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.core.composeUI.BackButton

/**
 * Back arrow for the top bar; tapping it calls the activity's onBackPressed.
 */
internal class TaskRemindersBackButtonContent(private val activity: TaskRemindersActivity) {

    @Composable
    fun invoke() {
        BackButton(
            onClick = activity::onBackPressed,
        )
    }

}
