package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivity

/**
 * receiver must match contentLayout: a FeedFragment for 0, a TaskRemindersActivity otherwise. A
 * mismatch throws ClassCastException.
 */
private class LayoutRestartAction(
    private val receiver: Any,
    private val contentLayout: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 0 selects the feed fragment, any other value the task reminders activity
        when (contentLayout) {
            0 -> (receiver as FeedFragment).FeedNavigationLayout()
            else -> (receiver as TaskRemindersActivity).TasksRemindersLayout()
        }
    }
}
