/*
 * Suspend function for a coroutine launch that calls activity.checkDateValid() from inside that
 * coroutine.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import kotlinx.coroutines.CoroutineScope

internal class TaskRemindersCheckDateCoroutine(
    private val activity: TaskRemindersActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        activity.checkDateValid()
    }

}
