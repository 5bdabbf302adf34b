/*
 * Renders one tab of the tasks list. The one shared tasksList is filtered down to the tab's
 * section and handed to a lazy column, together with the fragment's click subjects, loading flag,
 * selected date, scroll flag and the current filters. Only the filter differs between tabs, and it
 * is rerun on each recomposition.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.runtime.Composable

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskSection

import kotlinx.collections.immutable.PersistentList

internal class TasksTabContent(
    private val tasksList: PersistentList<CalendarTask>,
    private val fragment: TasksListFragment,
    private val filterParams: FilterParams,
) : @Composable (TasksListFragment.TasksTabItem) -> Unit {

    @Composable
    override fun invoke(item: TasksListFragment.TasksTabItem) =
        TasksListLazyColumn(
            list = tasksList.filter {
                // The when is exhaustive over the four tab items, so a new item needs a case here.
                // For example, a task with section MY passes for All and My but is dropped from
                // Outsourcer and Assignment.
                when (item) {
                    TasksListFragment.TasksTabItem.All -> true
                    TasksListFragment.TasksTabItem.My -> it.section == CalendarTaskSection.MY
                    TasksListFragment.TasksTabItem.Outsourcer -> it.section == CalendarTaskSection.OUTSOURCER
                    TasksListFragment.TasksTabItem.Assignment -> it.section == CalendarTaskSection.ASSIGNMENT
                }
            },
            taskClickSubject = fragment.taskClickSubject,
            taskReminderClickSubject = fragment.taskReminderClickSubject,
            selectedText = filterParams.findString,
            isLoading = fragment.progressBarState.isProgress(),
            selectedDateState = fragment.selectedDateState.value,
            isNeedScrollState = fragment.isNeedScrollState.value,
            params = filterParams,
        )
}
