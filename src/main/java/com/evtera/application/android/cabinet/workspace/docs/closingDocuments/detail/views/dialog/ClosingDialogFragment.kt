/*
 * Collects a suspension date and reason for a batch of closing items and emits them as a pair on
 * an Rx stream. The owner writes the items into `documents`, and `Content` lists them under a
 * heading picked by the first item's kind, followed by a date field and a multi-line reason field.
 * A `LaunchedEffect` recomputes the footer button's enabled flag whenever the date or reason
 * changes. Pressing the button pushes the pair to the subject and turns on the progress bar.
 * `clearState` puts the date, reason and enabled flag back to their initial values.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.DateTextField
import com.evtera.application.android.cabinet.core.composeUI.StyledTextField
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.currencyFormat
import com.evtera.application.android.cabinet.core.date.DayDate
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem
import com.evtera.cabinet1c.R

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Calendar

import kotlin.math.roundToInt

/**
 * Callers interact through two members: they write the public `documents` state and subscribe to
 * `suspensionDate`, which is the only output of this dialog.
 */
class ClosingDialogFragment : ComposeDialogFragment(true) {

    /**
     * Compose state, so a write from outside recomposes `Content`. An empty list hides the whole
     * item section. A `MoreClosingDetailItem` anywhere in the visible part throws when rendered.
     */
    val documents = mutableStateOf<List<ClosingDetailItem>>(emptyList())

    /**
     * A `PublishSubject` delivers only the pairs emitted after a subscriber attaches, so a
     * subscription made after the button press misses that pair.
     */
    private val suspensionDateSubject = PublishSubject.create<Pair<DayDate, String>>()
    /**
     * `hide()` exposes the subject as a plain `Observable`, so outside code can observe the pairs
     * but cannot push its own.
     */
    val suspensionDate: Observable<Pair<DayDate, String>> = suspensionDateSubject.hide()

    /**
     * Stays null until the date field reports a parsed date, and the button cannot be enabled
     * while it is null.
     */
    private val dateState = mutableStateOf<DayDate?>(null)
    private val reasonState = mutableStateOf<String>("")
    /**
     * Derived state: only the `LaunchedEffect` in `Content` sets it to true, and `Footer` reads it
     * for the button.
     */
    private val enabledState = mutableStateOf<Boolean>(false)

    @Composable
    override fun title(): String {
        return stringResource(
            id = R.string.dialog_suspension_title
        )
    }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(
                40.dp
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered inside the composition, so the expanded or collapsed choice survives
            // recomposition but not a fresh composition of the dialog.
            val more = remember {
                mutableStateOf(false)
            }
            if (documents.value.isNotEmpty()) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The heading comes only from the type of the first item, so a list that
                    // starts with a client item gets the client label whatever follows.
                    Text(
                        text = stringResource(
                            id = when (documents.value.first()) {
                                is ClosingDetailItem.ClientClosingDetailItem ->
                                    R.string.docs_batch_label_client

                                is ClosingDetailItem.ContractClosingDetailItem ->
                                    R.string.docs_batch_label_contract

                                is ClosingDetailItem.DebitClosingDetailItem ->
                                    R.string.docs_batch_label_debit

                                ClosingDetailItem.MoreClosingDetailItem -> throw IllegalStateException()
                            }
                        ),
                        color = textColorSecondary,
                        fontSize = 12.sp
                    )
                    (documents.value.takeIf { more.value } ?: documents.value.take(3)).forEach { documentItem ->
                        var (title, count) = when (val item = documentItem){
                            is ClosingDetailItem.ClientClosingDetailItem -> Pair(
                                AnnotatedString(item.client.name),
                                resources.getQuantityString(
                                    R.plurals.plurals_debits,
                                    item.debitCount,
                                    item.debitCount
                                )
                            )
                            is ClosingDetailItem.ContractClosingDetailItem -> Pair(
                                AnnotatedString(
                                    text = stringResource(
                                        id = R.string.docs_contract_prefix,
                                        item.contract.presentation
                                    )
                                ),
                                resources.getQuantityString(
                                    R.plurals.plurals_debits,
                                    item.debitCount,
                                    item.debitCount
                                )
                            )
                            is ClosingDetailItem.DebitClosingDetailItem -> Pair(
                                buildAnnotatedString {
                                    // The remaining amount is rounded to the nearest whole unit
                                    // before formatting. For example, 1234.5 becomes 1235, and
                                    // ties round up.
                                    append(currencyFormat().format(item.debit.remaining.roundToInt()))
                                    append(stringResource(id = R.string.main_format_rub))
                                    append(" ")
                                    withStyle(
                                        SpanStyle(
                                            color = textColorSecondary
                                        )
                                    ) {
                                        append(
                                            stringResource(
                                                id = R.string.docs_batch_item_title,
                                                item.contract.presentation
                                            )
                                        )
                                    }
                                },
                                item.client.name
                            )
                            is ClosingDetailItem.MoreClosingDetailItem -> throw IllegalStateException()
                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = title,
                                fontSize = 12.sp
                            )
                            Text(
                                text = count,
                                color = textColorSecondary,
                                fontSize = 12.sp
                            )
                        }
                    }
                    // The toggle link appears only when there are more than three items. Its text
                    // flips between the hide and more strings, matching the slice chosen above.
                    if(documents.value.size > 3){
                        Text(
                            text = stringResource(
                                id = if(more.value) R.string.docs_closing_detail_hide
                                else R.string.docs_closing_detail_more
                            ),
                            modifier = Modifier
                                .clickable {
                                    more.value = !more.value
                                }
                            ,
                            color = colorResource(id = R.color.blue),
                            fontSize = 12.sp
                        )
                    }
                }
            }

            // Holds the raw typed text of the date field. The parsed result reaches `dateState`
            // only through `onChange`, so the two can differ while typing.
            val textState = remember {
                mutableStateOf("")
            }
            // `Calendar.MONTH` is zero-based and is passed to `DayDate` unadjusted here. The
            // enable check below builds today's `DayDate` from the same fields, so the two
            // comparisons stay consistent.
            val today = Calendar.getInstance()
            DateTextField(
                text = textState,
                onChange = { date -> dateState.value = date },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle.Default.copy(fontSize = 16.sp),
                minDate = DayDate(today[Calendar.DAY_OF_MONTH], today[Calendar.MONTH], today[Calendar.YEAR]),
                placeholder = stringResource(
                    id = R.string.dialog_suspension_until
                ),
                globalLayout = onGlobalLayout.subscribeAsState(0)
            )
            // `reasonState` is owned by the fragment rather than remembered, so it keeps its text
            // across recompositions until `clearState` resets it.
            StyledTextField(
                text = reasonState,
                onChange = { newValue ->
                    reasonState.value = newValue
                },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text
                ),
                textStyle = TextStyle.Default.copy(fontSize = 16.sp),
                placeholder = stringResource(
                    id = R.string.dialog_suspension_reason
                ),
                maxLines = 8,
                globalLayout = onGlobalLayout.subscribeAsState(0)
            )

        }

        // Keyed on both values, so the effect reruns whenever either one changes. The button needs
        // a non-blank reason and a date strictly after today. A null date gives false through the
        // elvis, a reason of only spaces is blank, and a date equal to today is rejected even
        // though `minDate` allows it.
        LaunchedEffect(dateState.value, reasonState.value){
            enabledState.value = reasonState.value.isNotBlank() && dateState.value?.let {
                val today = Calendar.getInstance()
                it > DayDate(today[Calendar.DAY_OF_MONTH], today[Calendar.MONTH], today[Calendar.YEAR])
            } ?: false
        }
    }

    @Composable
    override fun Footer() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(
                4.dp
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // The `!!` relies on `enabled`: the button is enabled only after the effect has seen a
            // non-null date. The click emits the pair and shows progress but does not dismiss the
            // dialog, so whatever follows is left to the subscriber.
            AccentButton(
                text = R.string.dialog_suspension_button,
                enabled = enabledState.value,
                onClick = {
                    suspensionDateSubject.onNext(
                        Pair(
                            dateState.value!!,
                            reasonState.value
                        )
                    )
                    loadingView.progressBarState.setProgress(true)
                }
            )
        }
    }

    /**
     * Resets the same three values the button depends on, so the next use starts with the button
     * disabled. It leaves `documents` and the remembered date text as they are.
     */
    override fun clearState() {
        dateState.value = null
        reasonState.value = ""
        enabledState.value = false
    }

}
