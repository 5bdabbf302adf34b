/*
 * Shows a Compose dialog that filters the contract list by a single date. The chosen date lives in
 * the base class's currentFilters as FilterParams, while dateFromTextState holds the text the date
 * field shows. clearState copies the filter's date into that text, and it runs whenever
 * startFilters changes, so the field is resynced each time. Edits flow back to currentFilters
 * through dateFromClick.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.DateTextField
import com.evtera.application.android.cabinet.core.composeUI.TextFieldStyle
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.composeUI.toCompactFormat
import com.evtera.application.android.cabinet.core.date.DayDate
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.FilterParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterComposeDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterParams
import com.evtera.cabinet1c.R

class ContractFilterDialogFragment : BaseFilterComposeDialogFragment<FilterParams>() {

    /**
     * Starting filter value, with no date selected.
     */
    override val initialFilters = FilterParams(null)

    /**
     * Text of the date field, kept apart from currentFilters and rewritten from it by clearState.
     */
    private val dateFromTextState = mutableStateOf("")

    @Composable
    override fun Content() {

        // Keyed on startFilters.value, so it runs on first composition and again each time the
        // starting filters change, replacing any typed text.
        LaunchedEffect(startFilters.value) { clearState() }

        // remember(this) keeps one lambda per fragment instance across recompositions instead of
        // creating a new callback on each recomposition.
        val dateFromClick = remember(this) {
            { date: DayDate? ->
                val filters = (currentFilters.value ?: initialFilters)

                // Replaces the whole filter: a null date gives FilterParams(null); otherwise the
                // filter holds the date converted by toServerDate.
                currentFilters.value = FilterParams(date?.toServerDate())
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.accounting_invoice_filter_data_on),
                modifier = Modifier.padding(bottom = 8.dp),
                color = textColorSecondary,
                fontSize = 12.sp
            )

            // The field edits dateFromTextState and hands each resulting date to dateFromClick;
            // globalLayout is onGlobalLayout observed as state, starting at 0.
            DateTextField(
                text = dateFromTextState,
                onChange = dateFromClick,
                modifier = Modifier.fillMaxWidth(),
                style = TextFieldStyle.FILLED,
                textStyle = TextStyle.Default.copy(fontSize = 12.sp),
                placeholder = stringResource(R.string.accounting_hint_filter_date_on),
                globalLayout = onGlobalLayout.subscribeAsState(0)
            )
        }
    }

    override fun clearState() {

        // Writes the filter date, in compact format, into the field text; currentFilters must be
        // non-null here, or !! throws.
        with(currentFilters.value!!.date.toCompactFormat()) {
            dateFromTextState.value = this
        }
    }

    @Composable
    override fun title(): String {
        return stringResource(R.string.accounting_filter_title)
    }
}
