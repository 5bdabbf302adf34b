/*
 * Holds the task and organization ids for one task lookup, compared by value so two instances with
 * the same pair are equal.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class GetTaskParams(
        val taskId: CalendarTaskId,
        val organizationId: OrganizationId
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Any other type, including null, is unequal.
        if (other !is GetTaskParams) {
            return false
        }
        if (organizationId != other.organizationId) {
            return false
        }
        if (taskId != other.taskId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes the ids' value hashes as org*31+task, e.g. 2 and 5 give 67; Int overflow wraps
        // silently.
        return organizationId.value.hashCode() * 31 + taskId.value.hashCode()
    }

    override fun toString(): String {
        return "GetTaskParams(organizationId=$organizationId, taskId=$taskId)"
    }
}
