/*
 * Builds the invoice and sale filter form in Compose on top of the base filter dialog, whose
 * currentFilters holds the FilterParams being edited. currentFilters is null until the first edit,
 * so every reader and every handler falls back to initialFilters. Each checkbox handler copies a
 * single flag into currentFilters, and Content re-reads it on recomposition so the boxes redraw.
 * The four text states hold raw field text separately from the filters. clearState rebuilds them
 * from the filters, and an effect keyed on startFilters triggers that rebuild.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.composeUI.LabelledCheckbox
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.FilterParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterComposeDialogFragment
import com.evtera.cabinet1c.R

/**
 * Filter of the invoice and sale lists: period, sum range, payment status and templates. The
 * labels follow [typeState].
 */
class InvoicesAndSalesFilterDialogFragment : BaseFilterComposeDialogFragment<FilterParams>() {

    /**
     * Only labels differ between the two types; the filter fields are the same.
     */
    enum class FilterType { INVOICE, SALE }

    /**
     * Being Compose state, a change here recomposes Content with the other set of labels.
     */
    val typeState = mutableStateOf(FilterType.INVOICE)

    /**
     * Default FilterParams, used whenever currentFilters is still null.
     */
    override val initialFilters = FilterParams()

    /**
     * Raw field text, kept apart from FilterParams so typing doesn't change the filters by itself.
     */
    val dateFromTextState = mutableStateOf("")
    val dateToTextState = mutableStateOf("")
    val priceFromTextState = mutableStateOf("")
    val priceToTextState = mutableStateOf("")

    /**
     * Sets the four text fields from the filters in force, dropping what was typed and not applied;
     * also run as the dialog closes.
     */
    override fun clearState() {
        val filters = currentFilters.value ?: initialFilters
        // The stored date is formatted in the server time zone and everything but digits is
        // dropped; a null date gives an empty field.
        dateFromTextState.value = filters.dateFrom?.let { fullDateServerTimeZoneFormat.format(it).filter(Char::isDigit) } ?: ""
        dateToTextState.value = filters.dateTo?.let { fullDateServerTimeZoneFormat.format(it).filter(Char::isDigit) } ?: ""
        // A sum of 1500 becomes "1500", and a null sum clears the field.
        priceFromTextState.value = filters.sumFrom?.toString() ?: ""
        priceToTextState.value = filters.sumTo?.toString() ?: ""
    }

    @Composable
    fun Range(fromContent: @Composable RowScope.() -> Unit, toContent: @Composable RowScope.() -> Unit) {
        // Puts the "from" and "to" fields side by side with a 12 dp gap.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            fromContent()
            toContent()
        }
    }

    @Composable
    override fun Content() {
        // LaunchedEffect runs the block on first composition and again each time
        // startFilters.value changes, cancelling any earlier run.
        LaunchedEffect(startFilters.value, block = InvoicesAndSalesFilterClearState(this))
        // The same fallback the handlers use, so before any edit the checkboxes show the initial
        // filters.
        val filters = currentFilters.value ?: initialFilters
        val isSale = typeState.value == FilterType.SALE
        Column(
            modifier = Modifier.padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // This zero-size spacer plus the 20 dp spacing leaves a gap above the first row.
            Spacer(Modifier)
            // The field composables are passed as RowScope lambdas into the two Range slots.
            Range(InvoicesAndSalesFilterDateFromField, InvoicesAndSalesFilterDateToField)
            Range(InvoicesAndSalesFilterPriceFromField, InvoicesAndSalesFilterPriceToField)
            LabelledCheckbox(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                labelText = stringResource(if (isSale) R.string.accounting_sale_filter_paid else R.string.accounting_invoice_filter_paid),
                isChecked = filters.isPaid,
                checked = InvoicesAndSalesFilterPaidHandler(this@InvoicesAndSalesFilterDialogFragment),
            )
            LabelledCheckbox(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                labelText = stringResource(if (isSale) R.string.accounting_sale_filter_not_paid else R.string.accounting_invoice_filter_not_paid),
                isChecked = filters.isNotPaid,
                checked = InvoicesAndSalesFilterNotPaidHandler(this@InvoicesAndSalesFilterDialogFragment),
            )
            LabelledCheckbox(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                labelText = stringResource(if (isSale) R.string.accounting_sale_filter_partially else R.string.accounting_invoice_filter_partially),
                isChecked = filters.isPartially,
                checked = InvoicesAndSalesFilterPartiallyHandler(this@InvoicesAndSalesFilterDialogFragment),
            )
            // isTemplate is nullable, so both null and false show the box unchecked.
            LabelledCheckbox(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                labelText = stringResource(if (isSale) R.string.accounting_sale_filter_template else R.string.accounting_invoice_filter_template),
                isChecked = filters.isTemplate == true,
                checked = InvoicesAndSalesFilterTemplateHandler(this@InvoicesAndSalesFilterDialogFragment),
            )
        }
    }

    /**
     * One title serves both filter types.
     */
    @Composable
    override fun title(): String = stringResource(id = R.string.accounting_filter_title)
}
