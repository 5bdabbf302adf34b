/*
 * Draws the contents of one debit row inside a caller's Row. On the left is a column with the
 * amount owed, an optional status icon and, once something is paid, a "paid from" line. Then come
 * a flexible gap, a status label with a date, and a trailing arrow or a blank slot. All inputs
 * come in through the constructor and are read on each composition, so the row changes only when
 * the caller builds it again with new values.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorRed
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.cabinet1c.R
import java.text.SimpleDateFormat
import java.util.Locale

class DebitItemRowContent(
    private val debit: DebtDocumentClosingDebit,
    private val isOverdue: Boolean,
    private val isEnabled: Boolean,
    private val isDone: Boolean,
    private val isSuspended: Boolean,
) {
    /**
     * Declared as an extension on RowScope so that Modifier.weight is available; it must be called
     * inside a Row.
     */
    @Composable
    fun RowScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Picks the headline amount: when at least 0.01 is paid it shows what remains,
                // otherwise the full sum. Example: with sum 1000 and remaining 400, 600 is paid,
                // so 400 is shown. With remaining 1000 the difference is 0, so 1000 is shown, and
                // remaining above sum also shows the sum.
                val debitText = (debit.sum - debit.remaining).takeIf { it >= 0.01 }
                    ?.let {
                        PriceUtils.annotatedCurrencyFormat(
                            value = debit.remaining,
                            fractionMode = PriceUtils.FractionMode.FRACTION_DISABLE,
                            color = textColorSecondary
                        )
                    }
                    ?: run {
                        PriceUtils.annotatedCurrencyFormat(
                            value = debit.sum,
                            fractionMode = PriceUtils.FractionMode.FRACTION_DISABLE,
                            color = textColorSecondary
                        )
                    }

                Text(
                    text = debitText,
                    fontSize = 16.sp,
                    color = if (isDone) textColorSecondary else textColorPrimary
                )
                // When both flags are set, the suspension icon wins over the overdue one; with
                // neither flag, no icon takes space.
                if (isSuspended || isOverdue) {
                    Image(
                        painter = painterResource(if (isSuspended) R.drawable.ic_debt_closing_wait else R.drawable.ic_debt_closing_hot),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp)
                    )
                }
            }
            // Uses the same 0.01 test as the headline, so this line appears exactly when the
            // headline shows the remainder. It gives the full sum, with fractions in auto mode.
            if (debit.sum - debit.remaining >= 0.01) {
                Text(
                    text = stringResource(
                        R.string.docs_closing_paid_from,
                        PriceUtils.annotatedCurrencyFormat(
                            value = debit.sum,
                            fractionMode = PriceUtils.FractionMode.FRACTION_AUTO,
                            fontSizeFraction = 1.em,
                        )
                    ),
                    fontSize = 10.sp,
                    color = textColorSecondary,
                )
            }
        }
        // Takes all leftover width, which pushes the status label and the trailing slot to the
        // row's end.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            // Status order: done, awaiting submission, suspended
            text = when (debit.status.ordinal) {
                // Branches on ordinal, so the labels depend on the declaration order of the status
                // enum; reordering its constants changes which text appears.
                0 -> {
                    stringResource(R.string.docs_closing_done)
                }
                // Dates print as day and month only, in the device locale; for example, 5 March
                // becomes 05.03.
                1 -> {
                    stringResource(
                        R.string.docs_closing_await_to,
                        SimpleDateFormat(
                            "dd.MM",
                            Locale.getDefault()
                        ).format(debit.submissionDate)
                    )
                }
                // Requires suspensionDate to be set for this status, because the non-null
                // assertion throws otherwise.
                2 -> {
                    stringResource(
                        R.string.docs_closing_suspension_to,
                        SimpleDateFormat("dd.MM", Locale.getDefault())
                            .format(debit.suspensionDate!!)
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            },
            fontSize = 12.sp,
            color = if (isOverdue) textColorRed else textColorSecondary
        )
        // The arrow shows only when isEnabled is false. In the enabled case an equal 20 dp spacer
        // keeps the labels lined up across rows.
        if (!isEnabled) {
            Image(
                modifier = Modifier.size(20.dp),
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = colorResource(id = R.color.grey))
            )
        } else {
            Spacer(modifier = Modifier.size(20.dp))
        }
    }
}
