package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.getStandAloneFullMonthYearDateFormat
import com.evtera.application.android.cabinet.core.composeUI.OutlinedButton
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActJournalStatus
import com.evtera.cabinet1c.R

// Journal message layout: the title, the content, the sum, the status with its approval
// and the button that opens the journal.
@Composable
fun JournalMessage(args: MessageArgs) {
    RootFeedActLayout(args) { height, _, _ ->
        val cornerDpSize = height.value
        // Nothing is drawn inside the root layout unless the message carries a journal document.
        args.message.document?.journal?.let { journalDoc ->
            Text(
                text = stringResource(
                    R.string.chat_journal_message_title_format,
                    getStandAloneFullMonthYearDateFormat().format(journalDoc.period)
                ),
                fontWeight = FontWeight.Medium
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                FeedTextLayout(
                    stringResource(R.string.chat_journal_message_content),
                    14.sp,
                    cornerDpSize,
                    textColorSecondary,
                    null,
                    0
                )

                // Only the plain text of the formatted sum is passed, so the annotated styling is
                // dropped.
                MessageAnnotatedText(
                    titleResId = R.string.chat_journal_message_sum,
                    valueColor = textColorPrimary,
                    value = PriceUtils.annotatedCurrencyFormat(journalDoc.sum, 1.0.em).text
                )

            }

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null status hides both the status row and the approval row, so an approval is
                // only ever shown together with a status.
                journalDoc.status?.let { status ->
                    MessageStatus(
                        null,
                        titleRes = when (status) {
                            // Any status not listed here gets the awaiting-confirmation title. The
                            // icon mapping below has its own fallback, the declined icon, so the
                            // two fallbacks do not match.
                            FeedActJournalStatus.NOTPUBLISHED -> R.string.chat_journal_message_unpublished
                            FeedActJournalStatus.PUBLISHED -> R.string.chat_journal_message_published
                            FeedActJournalStatus.AGREED -> R.string.chat_journal_message_agreed
                            FeedActJournalStatus.AUTOAGREED -> R.string.chat_journal_message_auto_agreed
                            FeedActJournalStatus.FORMED -> R.string.chat_journal_message_formed
                            FeedActJournalStatus.APPROVING -> R.string.chat_journal_message_approving
                            FeedActJournalStatus.APPROVED -> R.string.chat_journal_message_approved
                            FeedActJournalStatus.REWORKED -> R.string.chat_journal_message_rework
                            else -> R.string.chat_journal_message_await_conform
                        },
                        iconRes = when (status) {
                            // PUBLISHED uses the same icon as the agreed statuses but is kept
                            // apart because its approval is hidden.
                            FeedActJournalStatus.PUBLISHED -> R.drawable.ic_status_ok_filled
                            FeedActJournalStatus.AUTOAGREED,
                            FeedActJournalStatus.AGREED,
                            FeedActJournalStatus.APPROVED -> R.drawable.ic_status_ok_filled

                            FeedActJournalStatus.FORMED,
                            FeedActJournalStatus.APPROVING,
                            FeedActJournalStatus.REWORKED -> R.drawable.ic_status_await_fill

                            else -> R.drawable.ic_status_declined_filled
                        }
                    )

                    // A published journal shows no approval row even when an approval exists. For
                    // AUTOAGREED the author name is dropped, so only the date is shown.
                    if (status != FeedActJournalStatus.PUBLISHED) {
                        journalDoc.approval?.let { approval ->
                            AuthorAndDateApprove(
                                user = if (status != FeedActJournalStatus.AUTOAGREED) approval.author.userName else null,
                                dateTime = approval.date,
                                cornerDpSize = cornerDpSize
                            )
                        }
                    }
                }
            }

            val context = LocalContext.current
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                titleRes = R.string.chat_journal_message_open,
                cornerSize = 8.dp,
                strokeColorRes = R.color.grey_aa,
                contentColorRes = R.color.black,
                onClick = remember(context, args, journalDoc) {
                    { journalMessageClick(context, args, journalDoc) }
                }
            )
        }
    }
}
