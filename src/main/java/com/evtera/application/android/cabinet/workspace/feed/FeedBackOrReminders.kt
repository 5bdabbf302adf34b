package com.evtera.application.android.cabinet.workspace.feed

import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivity

/**
 * Kind 0 navigates up in a [NavHostController]; any other kind refreshes the reminders
 * of a [TaskRemindersActivity].
 */
class FeedBackOrReminders(
    private val target: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // kind must match the target's type. Kind 0 with anything but a NavHostController, or
            // any other kind with anything but a TaskRemindersActivity, throws ClassCastException.
            0 -> (target as NavHostController).navigateUp()
            else -> (target as TaskRemindersActivity).updateReminders()
        }
    }
}

/**
 * Kind 0 navigates up in a [NavHostController]; any other kind performs a back press
 * on a [TaskRemindersActivity].
 */
class FeedBackOrBackPressed(
    private val target: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Same pairing rule as FeedBackOrReminders: a mismatched target throws
            // ClassCastException.
            0 -> (target as NavHostController).navigateUp()
            else -> (target as TaskRemindersActivity).onBackPressed()
        }
    }
}
