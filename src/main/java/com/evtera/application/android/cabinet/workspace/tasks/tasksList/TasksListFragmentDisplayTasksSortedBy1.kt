/*
 * Orders elements by the time value of their CalendarTask date, earliest first.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask

class TasksListFragmentDisplayTasksSortedBy1<T> :
    Comparator<T> {
    /**
     * A non-CalendarTask element throws ClassCastException; times 200 and 100 give a positive
     * result.
     */
    override fun compare(a: T, b: T) = compareValues(
        (a as CalendarTask).date.time,
        (b as CalendarTask).date.time
    )
}
