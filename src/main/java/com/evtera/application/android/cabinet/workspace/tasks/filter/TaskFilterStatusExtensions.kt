/*
 * Maps each task filter status to the colour and the label resource used to show it, through two
 * extension functions on the status enum. Both functions are exhaustive when expressions with no
 * else branch, so adding a status constant stops compilation until both give it an entry.
 */
package com.evtera.application.android.cabinet.workspace.tasks.filter

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskFilterStatus
import com.evtera.cabinet1c.R

@ColorRes
fun CalendarTaskFilterStatus.getColorRes(): Int {
    return when (this) {
        CalendarTaskFilterStatus.EXPIRED -> R.color.red
        CalendarTaskFilterStatus.IN_PROCESS -> R.color.dark_green
        CalendarTaskFilterStatus.NOT_EXECUTED -> R.color.orange
        // COMPLETED and CANCELED get the two grey shades, unlike the three coloured states before
        // them.
        CalendarTaskFilterStatus.COMPLETED -> R.color.grey_a5
        CalendarTaskFilterStatus.CANCELED -> R.color.light_grey
    }
}

@StringRes
fun CalendarTaskFilterStatus.getNameRes(): Int {
    return when (this) {
        // Keep this mapping in step with getColorRes.
        CalendarTaskFilterStatus.EXPIRED -> R.string.tasks_filter_status_expired
        CalendarTaskFilterStatus.IN_PROCESS -> R.string.tasks_filter_status_work
        CalendarTaskFilterStatus.NOT_EXECUTED -> R.string.tasks_filter_status_assigned
        CalendarTaskFilterStatus.COMPLETED -> R.string.tasks_filter_status_done
        CalendarTaskFilterStatus.CANCELED -> R.string.tasks_filter_status_canceled
    }
}
