/*
 * Renders the statement detail screen as Compose UI from the state held by a StatementActivity,
 * reading the account, period, file status and correction date from its current statement state on
 * each composition. The content is an outer column split into a scrollable body and a send button
 * fixed below it. The body holds the account header, a period status line, the no-cash-flow button
 * and an explanatory comment. User actions go straight back to the activity through
 * noCashFlowClick, showAlertDismiss and sendClick, and the confirmation alert and progress layout
 * appear according to flags the activity exposes. Nothing is drawn for the statement until its
 * state is non-null, though the progress layout can still show.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.AccentButtonWithIcon
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.docs.views.DebitButtonCompose
import com.evtera.application.android.cabinet.workspace.docs.views.NoCashFlowAlert
import com.evtera.application.android.cabinet.workspace.docs.views.StatementUtils
import com.evtera.application.cabinet.domain.model.core.debt.statement.BankIcon
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankFileStatus
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtPeriodType
import com.evtera.cabinet1c.R

import kotlin.NoWhenBranchMatchedException

/**
 * Holds no state of its own: the scroll position comes from the caller's ScrollState, and every
 * value and callback is taken from the activity passed in.
 */
internal class StatementLayoutContent(
    private val scrollState: ScrollState,
    private val activity: StatementActivity
) {

    /**
     * Called as content(), this emits the screen content and then the optional progress layout
     * into whatever composable calls it.
     */
    @Composable
    operator fun invoke() {
        // A null state means there is no statement to show, so the whole statement block is
        // skipped and only the progress check at the end runs.
        val viewState = activity.statementState.value
        if (viewState != null) {
            Column {
                // weight(1f) gives the scrolling body all the height the send button leaves free,
                // so the button stays at the bottom while this part scrolls.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f)
                        .verticalScroll(scrollState)
                ) {
                    // In the header row the text column takes weight(1f), so a long account name
                    // wraps beside the 40 dp icon instead of pushing it out. Top alignment keeps
                    // the icon level with the first line of the name.
                    Row(
                        modifier = Modifier.padding(start = 20.dp, top = 25.dp, end = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = viewState.account.name,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // The account number is passed as the format argument of the
                            // docs_number string resource.
                            Text(
                                text = stringResource(
                                    id = R.string.docs_number,
                                    viewState.account.number
                                ),
                                color = textColorSecondary,
                                fontSize = 12.sp
                            )
                        }
                        // The icon is drawn only when the account has a bank icon; without one the
                        // text column fills the row alone.
                        if (viewState.account.bankIcon != null) {
                            // Maps each BankIcon value to its drawable resource. The when lists
                            // every value plus null, so it needs no else branch.
                            val icon = when (viewState.account.bankIcon) {
                                null -> 0
                                BankIcon.SBERBANK -> R.drawable.ic_bank_sber
                                BankIcon.OTKRITIE -> R.drawable.ic_bank_otkritie
                                BankIcon.LOCKO -> R.drawable.ic_bank_loko
                                BankIcon.RAIFFEISENBANK -> R.drawable.ic_bank_raffaizen
                                BankIcon.TINKOFF -> R.drawable.ic_bank_tinkoff
                                BankIcon.DELO -> R.drawable.ic_bank_delo
                                BankIcon.BCS -> R.drawable.ic_bank_sphera
                                BankIcon.VTB -> R.drawable.ic_bank_vtb
                                BankIcon.MODULBANK -> R.drawable.ic_bank_modul
                                BankIcon.TOCHKA -> R.drawable.ic_bank_tochka
                                BankIcon.URALSIB -> R.drawable.ic_bank_uralsib
                                BankIcon.ALPHA -> R.drawable.ic_bank_aplpha
                            }
                            Image(
                                painter = painterResource(id = icon),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp)
                            )
                        }
                    }
                    // Period types: no data, uploaded, no info
                    Text(
                        text = when (viewState.period.type) {
                            // NO_DATA builds a grey status label, a space and then the period from
                            // StatementUtils.getAnnotatedPeriod in black. Anything left unstyled
                            // keeps the secondary color set on the whole Text.
                            DebtPeriodType.NO_DATA -> buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(
                                            id = R.color.grey_aa
                                        )
                                    )
                                ) {
                                    append(stringResource(id = R.string.statement_status_no_data))
                                }
                                // The space sits outside both styled spans, so it takes the Text's
                                // secondary color.
                                append(" ")
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(
                                            id = R.color.black
                                        )
                                    )
                                ) {
                                    append(StatementUtils.getAnnotatedPeriod(viewState.period))
                                }
                            }

                            // OK depends on correctDate. When it is present, the line is the grey
                            // status label plus the half period built from that date in black.
                            // When it is null, the line is an empty AnnotatedString, so only the
                            // padding takes up space.
                            DebtPeriodType.OK -> viewState.correctDate?.let { correctDate ->
                                buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = colorResource(
                                                id = R.color.grey_aa
                                            )
                                        )
                                    ) {
                                        append(stringResource(id = R.string.statement_status_ok))
                                    }
                                    append(" ")
                                    withStyle(
                                        style = SpanStyle(
                                            color = colorResource(
                                                id = R.color.black
                                            )
                                        )
                                    ) {
                                        append(StatementUtils.getAnnotatedHalfPeriod(correctDate))
                                    }
                                }
                            } ?: AnnotatedString("")

                            // NO_INFO shows the grey status label with no date part. Any period
                            // type other than NO_DATA, OK and NO_INFO reaches the else branch and
                            // throws NoWhenBranchMatchedException during composition.
                            DebtPeriodType.NO_INFO -> buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(
                                            id = R.color.grey_aa
                                        )
                                    )
                                ) {
                                    append(stringResource(id = R.string.statement_status_no_info))
                                }
                            }

                            else -> throw NoWhenBranchMatchedException()
                        },
                        modifier = Modifier.padding(
                            start = 20.dp,
                            top = 19.dp,
                            end = 20.dp,
                            bottom = 28.dp
                        ),
                        color = textColorSecondary,
                        fontSize = 12.sp
                    )

                    // The button's enabled flag and its click both go through the activity, which
                    // decides when the no-cash-flow action is available.
                    DebitButtonCompose(
                        isEnabled = activity.enableNoCashFlowButtonState.value,
                        onClick = { activity.noCashFlowClick() }
                    )
                    // The comment block stacks optional file-status notices above a
                    // period-specific explanation, all built into one annotated string.
                    Text(
                        buildAnnotatedString {
                            // A declined file adds a red heading and the reason label, then the
                            // reason itself in black, then a blank line before the period comment.
                            if (viewState.fileState.fileStatus == DebtBankFileStatus.DECLINED) {
                                withStyle(style = SpanStyle(color = colorResource(id = R.color.red))) {
                                    append(stringResource(R.string.statement_comment_files_rejected))
                                    append("\n")
                                }
                                append(stringResource(R.string.statement_comment_files_rejected_reason))
                                append("\n")
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(
                                            id = R.color.black
                                        )
                                    )
                                ) {
                                    append(viewState.fileState.reason)
                                    append("\n")
                                }
                                // Together with the newline after the reason, this leaves one
                                // empty line between the rejection notice and what follows.
                                append("\n")
                            }
                            // PROCESSING adds a green processing notice and a blank line. Because
                            // fileStatus holds a single value, at most one of the declined and
                            // processing notices appears. For example, PROCESSING with period type
                            // OK gives the green notice, an empty line, and then the OK comment.
                            if (viewState.fileState.fileStatus == DebtBankFileStatus.PROCESSING) {
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(
                                            id = R.color.green
                                        )
                                    )
                                ) {
                                    append(stringResource(R.string.docs_data_processing))
                                }
                                append("\n")
                                append("\n")
                            }
                            // The final part switches on the period type again, mirroring the
                            // status line above. It uses the longer comment strings, filled in
                            // through StatementUtils.getSpanString.
                            append(
                                when (viewState.period.type) {
                                    DebtPeriodType.NO_DATA -> StatementUtils.getSpanString(
                                        R.string.statement_comment_no_data,
                                        StatementUtils.getAnnotatedPeriod(viewState.period)
                                    )

                                    // With no correctDate, the OK comment gets an empty
                                    // AnnotatedString as its argument instead of a half period.
                                    DebtPeriodType.OK -> StatementUtils.getSpanString(
                                        R.string.statement_comment_ok,
                                        viewState.correctDate?.let { StatementUtils.getAnnotatedHalfPeriod(date = it) } ?: AnnotatedString(
                                            ""
                                        )
                                    )

                                    // NO_INFO passes only the string id, with no period argument.
                                    DebtPeriodType.NO_INFO -> StatementUtils.getSpanString(R.string.statement_comment_no_info)

                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )
                        },
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 28.dp),
                        color = textColorSecondary,
                        fontSize = 12.sp,
                        lineHeight = 18.sp
                    )
                }
                // The alert is in the composition only while showAlertDialog is true. It receives
                // that flag itself along with the statement, and confirming calls showAlertDismiss
                // with the same statement.
                if (activity.showAlertDialog.value) {
                    NoCashFlowAlert(
                        statement = viewState,
                        showAlertState = activity.showAlertDialog,
                        onClickConfirm = { activity.showAlertDismiss(viewState) }
                    )
                }
                // The send button sits after the weighted scroll column inside the outer column,
                // so scrolling never moves it off screen; its click goes to activity.sendClick.
                Box(modifier = Modifier.padding(18.dp)) {
                    AccentButtonWithIcon(
                        icon = R.drawable.ic_debit_attachment,
                        label = R.string.closing_detail_send,
                        onClick = { activity.sendClick() }
                    )
                }
            }
        }
        // This check sits outside the null check on the statement, so the progress layout is
        // emitted whenever the activity reports progress, even before any statement is present. It
        // comes after the screen content in the caller's layout.
        if (activity.progressBarState.isProgress()) {
            ProgressBarLayout()
        }
    }
}
