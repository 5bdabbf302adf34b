/*
 * Extension property that returns, on each get, a composable lambda for the filter dialog's
 * end-date input in a row. It binds the fragment's dateToTextState and the onGlobalLayout stream
 * to DateTextField. It routes edits to InvoicesAndSalesFilterDateToHandler, which stores dateTo in
 * currentFilters.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.DateTextField
import com.evtera.application.android.cabinet.core.composeUI.TextFieldStyle
import com.evtera.cabinet1c.R

internal val InvoicesAndSalesFilterDialogFragment.InvoicesAndSalesFilterDateToField: @Composable RowScope.() -> Unit
    get() {
        val fragment = this
        return (@Composable {
            val dateToTextState = fragment.dateToTextState
            val hint = stringResource(
                R.string.accounting_hint_filter_date_to
            )
            // Holds 0 until the stream first emits.
            val globalLayout = fragment.onGlobalLayout.subscribeAsState(0)

            // remember keyed on fragment hands DateTextField the same onChange object across
            // recompositions unless the fragment changes.
            DateTextField(text = dateToTextState, onChange = remember(fragment) {
                InvoicesAndSalesFilterDateToHandler(fragment)
            }, modifier = Modifier.weight(1F), style = TextFieldStyle.FILLED, textStyle = TextStyle.Default.copy(fontSize = 12.sp), placeholder = hint, globalLayout = globalLayout)
        })
    }
