/*
 * Bundles the task and organization identifiers that a caller supplies when opening the task
 * reminders activity.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

data class TaskRemindersActivityArgs(val taskId: CalendarTaskId, val organizationId: OrganizationId)
