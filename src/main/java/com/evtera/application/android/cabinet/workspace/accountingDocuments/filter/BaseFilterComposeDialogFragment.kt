/*
 * Shows a filter dialog whose footer has reset and apply buttons. Callers open it with
 * showWithFilters, which seeds both filter states. Subclasses edit currentFilters. An effect keyed
 * on both states decides which buttons are enabled. Each button passes a filter to updateFilter
 * and then dismisses the dialog.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.GreyButton
import com.evtera.cabinet1c.R

abstract class BaseFilterComposeDialogFragment<T : BaseFilterParams> : ComposeDialogFragment(true) {
    val startFilters: MutableState<T?> = mutableStateOf(null)
    val currentFilters: MutableState<T?> = mutableStateOf(null)
    val applyEnabledState = mutableStateOf(false)
    val resetEnabledState = mutableStateOf(false)
    abstract val initialFilters: T
    /**
     * Receives the filter chosen by reset or apply; the default lambda ignores it.
     */
    var updateFilter: (T) -> Unit = {}

    @Composable
    final override fun Footer() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            GreyButton(
                text = R.string.accounting_filter_reset,
                enabled = resetEnabledState.value,
            ) {
                // Reset reports the subclass's initialFilters, not the edits made in the dialog.
                beforeUpdateAction()
                updateFilter(initialFilters)
                dismiss()
            }
            AccentButton(
                text = R.string.accounting_filter_apply,
                enabled = applyEnabledState.value,
            ) {
                beforeUpdateAction()
                // When no current filter is set, nothing is reported, but the dialog still closes.
                currentFilters.value?.let(updateFilter)
                dismiss()
            }
        }
        // Re-runs whenever either filter changes. For example, if the dialog opens with filters
        // equal to initialFilters, both buttons start disabled, and apply turns on only once an
        // edit makes currentFilters differ from startFilters.
        LaunchedEffect(startFilters.value, currentFilters.value) {
            resetEnabledState.value = currentFilters.value != initialFilters
            applyEnabledState.value = currentFilters.value != null &&
                    currentFilters.value != startFilters.value
        }
    }

    open fun beforeUpdateAction() {}

    /**
     * Both states receive the same params, so apply starts disabled.
     */
    fun showWithFilters(params: T, manager: FragmentManager) {
        startFilters.value = params
        currentFilters.value = params
        showDialog(manager)
    }
}
