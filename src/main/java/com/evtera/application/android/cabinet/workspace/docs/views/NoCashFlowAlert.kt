/*
 * Shows a yes/no dialog warning about a statement with no cash flow, with the statement's period
 * set in black between two grey message parts. The caller owns showAlertState: both "no" and
 * dismissing the dialog set it to false. "Yes" only invokes onClickConfirm, so the caller must
 * clear the flag itself if the dialog should close after confirming.
 */
package com.evtera.application.android.cabinet.workspace.docs.views

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.cabinet1c.R

@Composable
fun NoCashFlowAlert(
    statement: DebtBankStatement,
    showAlertState: MutableState<Boolean>,
    onClickConfirm: () -> Unit
) {
    // onDismissRequest runs on a back press or a tap outside the dialog, and it clears the same
    // flag as the "no" button.
    AlertDialog(
        onDismissRequest = { showAlertState.value = false },
        confirmButton = {
            TextButton(onClick = onClickConfirm, content = { Text(text = stringResource(R.string.yes)) })
        },
        dismissButton = {
            TextButton(onClick = { showAlertState.value = false }, content = { Text(text = stringResource(R.string.no)) })
        },
        text = {
            val period = statement.period
            Text(
                text = buildAnnotatedString {
                    // The separating spaces sit inside the grey spans, so only the date range
                    // itself is black, e.g. "<first text> <start – end> <second text>".
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.grey_aa))) {
                        append(stringResource(id = R.string.statement_set_no_cash_flow_first))
                        append(" ")
                    }
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.black))) {
                        // date_range takes two format arguments, filled with the period's start
                        // and end as formatted by the shared server-time-zone date formatter.
                        append(
                            stringResource(
                                id = R.string.date_range,
                                fullDateServerTimeZoneFormat.format(period.start),
                                fullDateServerTimeZoneFormat.format(period.end)
                            )
                        )
                    }
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.grey_aa))) {
                        append(" ")
                        append(stringResource(id = R.string.statement_set_no_cash_flow_second))
                    }
                }
            )
        },
        shape = RoundedCornerShape(2.dp)
    )
}
