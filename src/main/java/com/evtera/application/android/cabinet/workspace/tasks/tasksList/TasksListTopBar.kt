@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.FilterButton
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.CalendarPickerActivity
import com.evtera.cabinet1c.R

import org.jetbrains.anko.internals.AnkoInternals

/**
 * The filter badge counts only the non-null values among hasReminder, type and
 * calendarTaskFilterStatus. For example, type and status set gives 2. findString is never
 * counted.
 */
internal class TasksListTopBar(
    private val filterParams: FilterParams,
    private val fragment: TasksListFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CenterTopAppBar(
            title = stringResource(R.string.tasks_screen_title),
            // The top bar is placed inside a Box, aligned to its top center
            modifier = with(BoxScopeInstance) { Modifier.align(Alignment.TopCenter) },
            navigationIcon = {
                val filtersCount = listOfNotNull(
                    filterParams.hasReminder,
                    filterParams.type,
                    filterParams.calendarTaskFilterStatus,
                ).size

                FilterButton(
                    count = filtersCount,
                    modifier = Modifier.padding(horizontal = 12.dp),
                ) {
                    // The dialog opens pre-filled with the current filters. It is attached to the
                    // child fragment manager, so its lifetime follows this fragment.
                    fragment.tasksFilterDialogFragment.showWithFilters(filterParams, fragment.childFragmentManager)
                }
            },
            actions = {
                MenuButton(
                    iconRes = R.drawable.ic_search3,
                ) {
                    // Search starts by emitting a copy of the current filters with findString
                    // replaced. All other filter fields carry over unchanged.
                    fragment.filterStateSubject.onNext(
                        filterParams.copy(findString = ""),
                    )
                }

                MenuButton(
                    iconRes = R.drawable.ic_calendar,
                ) {
                    // The currently selected date's time goes to the picker as "start_date". It is
                    // null when no date is selected. The chosen date comes back through
                    // resultDatePickerActivity.
                    fragment.resultDatePickerActivity.launch(
                        AnkoInternals.createIntent(
                            fragment.requireContext(),
                            CalendarPickerActivity::class.java,
                            arrayOf("start_date" to fragment.selectedDateState.value?.time),
                        ),
                    )
                }
            },
        )
    }
}
