/*
 * Keeps channelsSelected in step with one channel's checkbox. Checking assigns a new collection
 * with this channel's name added, and unchecking assigns one with it removed. Because the whole
 * value is replaced, Compose sees the change and redraws the checkbox.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarChannel

internal class TaskRemindersChannelCheckListener(
    private val activity: TaskRemindersActivity,
    private val channel: CalendarChannel,
) : Function1<Boolean, Unit> {

    override fun invoke(isSelected: Boolean) {
        activity.channelsSelected.value = if (isSelected) {
            activity.channelsSelected.value + channel.name
        } else {
            activity.channelsSelected.value - channel.name
        }
    }

}
