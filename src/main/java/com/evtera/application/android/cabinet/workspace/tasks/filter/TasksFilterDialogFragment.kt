/*
 * Builds the task filter dialog in Compose: a coloured status list and a reminders-only checkbox
 * that edit the inherited currentFilters state. Each listener replaces currentFilters.value with a
 * copy of the current params, or of initialFilters when none exist yet, changing just its own
 * field.
 */
package com.evtera.application.android.cabinet.workspace.tasks.filter

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.core.composeUI.LabelledCheckbox
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterComposeDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterParams
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.FilterParams
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskFilterStatus
import com.evtera.cabinet1c.R

class TasksFilterDialogFragment : BaseFilterComposeDialogFragment<FilterParams>() {

    /**
     * The lint check is silenced because both widget states come from mutableStateOf without
     * remember, so each run of Content seeds them afresh from currentFilters.value.
     */
    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun Content() {
        Column(
            modifier = Modifier.padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // The spacer has no size, but spacedBy still puts 20.dp after it, which leaves a 20.dp
            // gap above the status list.
            Spacer(modifier = Modifier)

            ColoredDropDownList(
                list = CalendarTaskFilterStatus.values().toList(),
                state = mutableStateOf(currentFilters.value?.calendarTaskFilterStatus),
                onCheckListener = { selectedModel ->
                    currentFilters.value = (currentFilters.value ?: initialFilters)
                        .copy(calendarTaskFilterStatus = selectedModel)
                },
            )

            // A missing filter object and a null hasReminder both show the box unchecked.
            val isWithReminders = currentFilters.value?.hasReminder ?: false

            LabelledCheckbox(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
                labelText = stringResource(R.string.tasks_filter_with_reminders_only),
                state = mutableStateOf(isWithReminders),
                checked = { isWithReminders ->
                    // An unchecked box clears the reminder filter instead of storing false
                    currentFilters.value = (currentFilters.value ?: initialFilters)
                        .copy(hasReminder = if (isWithReminders) isWithReminders else null)
                }
            )
        }
    }

    @Composable
    override fun title(): String = stringResource(id = R.string.tasks_filter)

    /**
     * All four fields are null, so the first edit from an empty filter sets only the field the
     * user touched.
     */
    override val initialFilters = FilterParams(null, null, null, null)
}
