/*
 * Compose pieces for the closing-document detail screen: an underlined note input, a summary block
 * for one debit, and a collapsible list of batch items. NoteTextField reads and writes text and
 * indicator states that the caller owns, and keeps only its focus flag to itself.
 * DebitDetailContainer picks its layout from the debit's remaining amount and the wait and overdue
 * flags. BatchList turns each ClosingDetailItem variant into a primary and a secondary line and
 * shows at most three of them until its own link expands the list.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.drawUnderline
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.cabinet1c.R
import kotlin.math.roundToInt

/**
 * Floating-label field. The hint shows only while the text is empty and the field is unfocused,
 * and the small label appears above the input as soon as it is focused or has text. Any edit
 * clears indicatorState, so the done icon stays hidden until the caller sets it again.
 */
@Composable
fun NoteTextField(
    modifier: Modifier = Modifier,
    textState: MutableState<String?>,
    indicatorState: MutableState<Boolean>,
    hint: String,
    label: String,
    onValueChange: (String) -> Unit,
    style: TextStyle
) {
    val underlineColor = colorResource(R.color.grey)
    // Focus is remembered per composition, so it starts as unfocused again if the field leaves and
    // re-enters the composition.
    val focusedState = remember { mutableStateOf(false) }

    // A null state is treated as empty text, so the hint and label rules also work before any note
    // exists.
    val text = textState.value.orEmpty()

    Row(
        modifier = modifier
            .drawUnderline(underlineColor)
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {

            // The done icon sits in the Box's top-end corner and overlaps the input area rather
            // than taking space of its own.
            if (indicatorState.value)
                Image(
                    painter = painterResource(id = R.drawable.ic_note_done),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                )

            // The hint is drawn in the same Box beneath the Column, so it overlaps the empty
            // input. Focusing an empty field hides it and shows the label instead.
            if (text.isEmpty() && !focusedState.value)
                Text(
                    text = hint,
                    color = colorResource(R.color.grey_aa),
                    fontSize = style.fontSize
                )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                if (focusedState.value || text.isNotEmpty())
                    Text(text = label, color = textColorSecondary, fontSize = 10.sp)

                // Order inside onValueChange: the indicator is cleared first and textState is
                // updated next, so the callback already sees the new text and may set the
                // indicator back to true. maxLines caps the visible growth at 8 lines.
                BasicTextField(
                    value = text,
                    onValueChange = {
                        indicatorState.value = false
                        textState.value = it
                        onValueChange(it)
                    },
                    textStyle = style,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusedState.value = it.isFocused },
                    maxLines = 8
                )
            }
        }
    }
}

/**
 * Header row with the remaining amount, an optional status icon and the submission date. It is
 * followed by the contract line, the client name and, in the vertical layout, the date on its own
 * line.
 */
@Composable
fun DebitDetailContainer(
    details: DebtDocumentClosingDebitDetails,
    wait: Boolean,
    overdue: Boolean
) {
    val debit = details.debit
    val contract = details.contract

    // The amount is rounded to whole units before the threshold test, so 999_999.6 becomes
    // 1_000_000 and switches to the vertical layout. roundToInt clamps values beyond the Int range
    // to Int.MAX_VALUE.
    val amount = debit.remaining.roundToInt()
    // Large amounts next to a status icon push the submission date onto its own line
    val vertical = amount >= 1_000_000 && (overdue || wait)

    Column(
        modifier = Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A Min intrinsic height lets the icon's fillMaxHeight and the date's Bottom alignment
        // measure against the tallest child, which is the 28sp amount.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = PriceUtils.annotatedCurrencyFormat(
                    amount.toDouble(),
                    fractionMode = PriceUtils.FractionMode.FRACTION_DISABLE
                ),
                modifier = Modifier.align(Alignment.CenterVertically),
                fontSize = 28.sp
            )

            // When both flags are true, the wait icon wins. The date colour follows overdue alone,
            // so an overdue item can still show red text next to a wait icon.
            if (overdue || wait)
                Image(
                    painter = painterResource(
                        id = if (wait) R.drawable.ic_debt_closing_wait else R.drawable.ic_debt_closing_hot
                    ),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(28.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically),
                    contentDescription = null,
                )

            // The date takes all the width left over (weight with fill) and is right-aligned and
            // bottom-aligned. In the vertical case the same text is drawn below the client name
            // instead.
            if (!vertical)
                Text(
                    text = stringResource(
                        R.string.docs_closing_detail_date,
                        fullDateFormat.format(debit.submissionDate)
                    ),
                    modifier = Modifier
                        .weight(1f, true)
                        .align(Alignment.Bottom),
                    textAlign = TextAlign.End,
                    color = if (overdue) colorResource(R.color.red) else textColorSecondary,
                    fontSize = 12.sp
                )
        }

        // At least one kopeck already paid
        val partialPayment = debit.sum - debit.remaining >= 0.01

        // With sum 1500 and remaining 1000, the paid variant shows 500 of 1500. When sum equals
        // remaining, the shorter contract-only string is used.
        Text(
            text = if (partialPayment)
                stringResource(
                    R.string.docs_closing_detail_contract_paid,
                    PriceUtils.formatFraction(debit.sum - debit.remaining),
                    PriceUtils.formatFraction(debit.sum),
                    fullDateFormat.format(debit.date),
                    contract.presentation
                )
            else
                stringResource(
                    R.string.docs_closing_detail_contract,
                    fullDateFormat.format(debit.date),
                    contract.presentation
                ),
            color = textColorSecondary,
            fontSize = 12.sp
        )

        Text(
            text = details.client.name,
            fontSize = 12.sp
        )

        // Same text and colour rule as the header date, so the two layouts differ only in where
        // the date sits.
        if (vertical)
            Text(
                text = stringResource(
                    R.string.docs_closing_detail_date,
                    fullDateFormat.format(debit.submissionDate)
                ),
                color = if (overdue) colorResource(R.color.red) else textColorSecondary,
                fontSize = 12.sp
            )
    }
}

/**
 * Emits one Column per item straight into the caller's layout with no container of its own, so the
 * parent decides how they stack.
 */
@Composable
fun BatchList(list: List<ClosingDetailItem>) {

    // Starts collapsed and keeps the expanded flag only for the lifetime of this composition.
    val expandedState = remember { mutableStateOf(false) }
    // The plural strings below pass debitCount both as the quantity that selects the plural form
    // and as the format argument.
    val resources = LocalContext.current.resources

    // With 5 items and the list collapsed, only the first 3 are rendered. A list of 3 or fewer is
    // shown whole either way.
    val filtered = if (expandedState.value) list else list.take(3)

    filtered.forEach {

        val primary: AnnotatedString
        val secondary: String

        // Client and contract items both show a debit count as their secondary line, while a debit
        // item shows the client name there.
        when (it) {
            is ClosingDetailItem.ClientClosingDetailItem -> {
                primary = AnnotatedString(it.client.name)
                secondary = resources.getQuantityString(
                    R.plurals.plurals_debits,
                    it.debitCount,
                    it.debitCount
                )
            }
            is ClosingDetailItem.ContractClosingDetailItem -> {
                primary = AnnotatedString(
                    stringResource(
                        R.string.docs_contract_prefix,
                        it.contract.presentation
                    )
                )
                secondary = resources.getQuantityString(
                    R.plurals.plurals_debits,
                    it.debitCount,
                    it.debitCount
                )
            }
            is ClosingDetailItem.DebitClosingDetailItem -> {
                // The amount keeps the default colour. pushStyle is never popped, so everything
                // appended after it, the contract title here, uses the secondary colour.
                primary = buildAnnotatedString {
                    append(
                        PriceUtils.annotatedCurrencyFormat(
                            it.debit.remaining,
                            1.em,
                            PriceUtils.FractionMode.FRACTION_DISABLE
                        )
                    )

                    append(" ")
                    pushStyle(SpanStyle(color = textColorSecondary))

                    append(
                        stringResource(
                            R.string.docs_batch_item_title,
                            it.contract.presentation
                        )
                    )
                }
                secondary = it.client.name
            }
            // Rendering this variant throws. If it sits beyond the first three items, the
            // exception only surfaces once the list is expanded.
            ClosingDetailItem.MoreClosingDetailItem ->
                throw IllegalStateException()
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = primary, fontSize = 12.sp)
            Text(text = secondary, color = textColorSecondary, fontSize = 12.sp)
        }
    }

    // The toggle link appears only when there are more than 3 items and switches between the hide
    // and more labels. The click has no ripple indication.
    if (list.size > 3)
        Text(
            text = stringResource(
                if (expandedState.value) R.string.docs_closing_detail_hide
                else R.string.docs_closing_detail_more
            ),
            modifier = Modifier.clickable(
                remember { MutableInteractionSource() },
                indication = null
            ) { expandedState.value = !expandedState.value },
            color = colorResource(R.color.blue),
            fontSize = 12.sp
        )
}
