/*
 * Extension property giving the filter dialog a composable for the lower sum bound. It is a
 * LongTextField bound to priceFromTextState, with a hint and suffix from string resources and
 * ClearTextButtonShowing.IF_NOT_EMPTY. Edits go to InvoicesAndSalesFilterPriceFromHandler, which
 * stores them as sumFrom.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.evtera.application.android.cabinet.core.composeUI.ClearTextButtonShowing
import com.evtera.application.android.cabinet.core.composeUI.LongTextField
import com.evtera.application.android.cabinet.core.composeUI.TextFieldStyle
import com.evtera.cabinet1c.R

internal val InvoicesAndSalesFilterDialogFragment.InvoicesAndSalesFilterPriceFromField: @Composable RowScope.() -> Unit
    get() {
        val fragment = this
        return (@Composable {
            val hint = stringResource(
                R.string.accounting_hint_filter_sum_from
            )
            val suffix = stringResource(R.string.main_format_rub)
            // All arguments are positional; hint and suffix are both strings, so their order must
            // match LongTextField's signature, and a swap would still compile.
            LongTextField(fragment.priceFromTextState, remember(fragment) {
                InvoicesAndSalesFilterPriceFromHandler(fragment)
            }, Modifier.weight(1F), TextFieldStyle.FILLED, null, ClearTextButtonShowing.IF_NOT_EMPTY, hint, suffix, 12, null)
        })
    }
