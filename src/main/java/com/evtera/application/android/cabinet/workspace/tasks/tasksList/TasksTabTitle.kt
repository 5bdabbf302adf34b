/*
 * Maps each tasks tab item to its localized title, and must run in composition because
 * stringResource is composable.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtera.cabinet1c.R

internal object TasksTabTitle : @Composable (TasksListFragment.TasksTabItem) -> String {

    @Composable
    override fun invoke(item: TasksListFragment.TasksTabItem) =
        stringResource(
            when (item) {
                // This when, like the section filter in TasksTabContent, must cover every tab
                // item, so a new item needs both a title here and a filter case there.
                TasksListFragment.TasksTabItem.All -> R.string.tasks_tab_all
                TasksListFragment.TasksTabItem.My -> R.string.tasks_tab_my
                TasksListFragment.TasksTabItem.Outsourcer -> R.string.tasks_tab_outsourcer
                TasksListFragment.TasksTabItem.Assignment -> R.string.tasks_tab_assignment
            },
        )
}
