package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TaskRemindersActivityTest {

    @Test
    fun aReminderMomentAlreadyPastIsNotCreated() {
        // Attached, not created: the screen's DI is not needed for the date rule.
        val activity = Robolectric.buildActivity(TaskRemindersActivity::class.java).get()
        val created = mutableListOf<TaskRemindersParam>()
        activity.createReminders.subscribe { created += it }

        // No task loaded yet: the moment is a day before now, at 10:00.
        activity.timeValueState.value = TaskRemindersActivity.Time(Calendar.getInstance()[Calendar.HOUR_OF_DAY], 0)
        activity.checkDateValid()
        ShadowLooper.idleMainLooper()

        assertEquals(emptyList<TaskRemindersParam>(), created)
        assert(activity.selectedDateState.value.before(Date()))
    }
}
