package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

/**
 * Outcome of the reminders screen, returned as the "reminderStatus" extra.
 */
enum class ReminderStatus {
    CREATED,
    UPDATED,
    DELETED
}
