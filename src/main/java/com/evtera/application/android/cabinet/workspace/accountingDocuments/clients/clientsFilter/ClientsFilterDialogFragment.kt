/*
 * Renders a Compose filter dialog with two checkboxes, one for clients with debt and one for
 * clients without, that edit the FilterParams held in the base class's currentFilters. Each
 * checkbox takes its starting checked state from currentFilters. When toggled, it copies the
 * current filters, or initialFilters if none are set yet, and changes only its own flag. Both
 * flags can therefore be on at the same time.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.clientsFilter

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
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource.FilterParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterComposeDialogFragment
import com.evtera.cabinet1c.R

class ClientsFilterDialogFragment : BaseFilterComposeDialogFragment<FilterParams>() {
    /**
     * Both flags false is the starting state, and the data source treats it the same as both true
     * by sending no debt filter.
     */
    override val initialFilters = FilterParams(false, false)

    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun Content() {
        Column(
            modifier = Modifier.padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Spacer(Modifier)
            // The state is created without remember, so it is rebuilt from currentFilters on every
            // recomposition. The SuppressLint above silences the matching lint warning.
            LabelledCheckbox(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                labelText = stringResource(id = R.string.accounting_filter_has_debit),
                state = mutableStateOf(currentFilters.value?.hasDebt ?: false),
                checked = {
                    val filters = currentFilters.value ?: initialFilters
                    currentFilters.value = filters.copy(hasDebt = it)
                }
            )

            LabelledCheckbox(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                labelText = stringResource(id = R.string.accounting_filter_no_has_debit),
                state = mutableStateOf(currentFilters.value?.notHasDebt ?: false),
                checked = {
                    val filters = currentFilters.value ?: initialFilters
                    currentFilters.value = filters.copy(notHasDebt = it)
                }
            )
        }
    }

    @Composable
    override fun title(): String = stringResource(id = R.string.accounting_filter_title)
}
