package com.evtera.application.android.cabinet.workspace.feed

import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivity

// classId 0 navigates up; any other id shows the reminder time picker with the current time.
class FeedNavigationAction(
    private val target: Any,
    private val classId: Int
) : Function0<Unit> {

    /**
     * A classId of 0 needs a NavHostController target and any other id needs a
     * TaskRemindersActivity; a mismatch throws ClassCastException.
     */
    override operator fun invoke() {
        when (classId) {
            0 -> (target as NavHostController).navigateUp()

            else -> {
                (target as TaskRemindersActivity).run {
                    timePicker.updateTime(timeValueState.value.hour, timeValueState.value.minute)
                    timePicker.show()
                }
            }
        }
    }
}
