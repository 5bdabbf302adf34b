package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.style.TypefaceSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.standAloneFullMonthYearDateFormat
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActJournalStatus
import com.evtera.cabinet1c.R

@Composable
fun JournalSystemMessage(
    args: MessageArgs
) {
    // Inside this scope, `this` is the message, and it is passed on as the system message's own
    // message.
    with(args.message) {
        // If the message has no system or journal part, this composable emits nothing.
        system?.journal?.let {
            SystemMessageView(
                message = this,
                iconType = ButtonType.NAVIGATE,
                iconAction = it.journalAction(args)
            ) {
                val daysAfterAutoAgree = it.daysToAutoAgreed
                val period = it.period
                // With a null status nothing is drawn inside the system message, neither the icon
                // nor the text.
                it.status?.let { status ->
                    val text = if (status == FeedActJournalStatus.AUTOAGREED) {
                        // Only AUTOAGREED reaches this branch, and it requires daysToAutoAgreed to
                        // be non-null: the `!!` below throws if it is missing.
                        buildSpannedString {
                            append(stringResource(R.string.chat_journal_system_agreed_auto_1))
                            append(" ")
                            // The period is set in medium weight in both branches, so the month
                            // and year stand out from the surrounding text.
                            inSpans(TypefaceSpan("sans-serif-medium")) {
                                append(standAloneFullMonthYearDateFormat.format(period))
                            }
                            append(" ")
                            append(
                                stringResource(
                                    R.string.chat_journal_system_agreed_auto_2,
                                    daysAfterAutoAgree!!
                                )
                            )
                        }
                    } else {
                        buildSpannedString {
                            inSpans(TypefaceSpan("sans-serif-medium")) {
                                append(args.message.userName)
                            }
                            append(" ")
                            append(
                                stringResource(
                                    when (status) {
                                        FeedActJournalStatus.PUBLISHED -> R.string.chat_journal_system_published
                                        FeedActJournalStatus.UNPUBLISHED -> R.string.chat_journal_system_unpublished
                                        FeedActJournalStatus.AGREED, FeedActJournalStatus.AUTOAGREED -> R.string.chat_journal_system_agreed
                                        else -> R.string.chat_journal_system_empty
                                    }
                                )
                            )
                            append(" ")
                            inSpans(TypefaceSpan("sans-serif-medium")) {
                                append(standAloneFullMonthYearDateFormat.format(period))
                            }
                            append(".")
                            //добавляем информацию по автоматическому согласованию
                            if (daysAfterAutoAgree != null &&
                                status == FeedActJournalStatus.PUBLISHED) {
                                append(" ")
                                append(
                                    stringResource(
                                        R.string.chat_journal_system_published_auto,
                                        daysAfterAutoAgree
                                    )
                                )
                            }
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {

                        // Any status not listed, including ones added to the enum later, falls
                        // back to the awaiting icon. The icon is decorative and has no content
                        // description, because the text next to it states the status.
                        Image(
                            painter = painterResource(id = when (status) {
                                FeedActJournalStatus.PUBLISHED -> R.drawable.ic_status_ok
                                FeedActJournalStatus.UNPUBLISHED -> R.drawable.ic_status_declined
                                FeedActJournalStatus.AGREED -> R.drawable.ic_status_ok
                                FeedActJournalStatus.AUTOAGREED -> R.drawable.ic_status_ok
                                else -> R.drawable.ic_status_await_fill
                            } ),
                            contentDescription = null
                        )
                        //форматированный текст статуса
                        SystemMessageStatusText(
                            text = text,
                            args = args
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun MessengerMessage(
    args: MessageArgs
) {
    // The first lambda parameter is not used here.
    RootFeedActLayout(
        args = args
    ) { _, header, content ->
        //заголовок сообщения
        header()
        //внутреннее содержимое сообщения
        content()
        // The recipient row is shown only when the message names a recipient, and it is placed
        // below the message content.
        args.message.message?.to?.let { to ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier.padding(top = 4.dp),
                    painter = painterResource(id = R.drawable.ic_direction_arrow),
                    contentDescription = null
                )
                Text(
                    text = to.userName,
                    fontSize = 12.sp,
                    color = textColorSecondary
                )
            }
        }
    }
}
