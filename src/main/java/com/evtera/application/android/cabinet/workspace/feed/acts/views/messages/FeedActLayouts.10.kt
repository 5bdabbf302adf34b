package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.utils.DateTimeUtils
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.WrappedText
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus
import com.evtera.cabinet1c.R

@Composable
fun OnetimeDocumentMessage(args: MessageArgs) {
    // A message without a document or without its onetime part renders nothing, not even the
    // surrounding layout.
    val onetimeDocument = args.message.document?.onetime ?: return
    // Only maxWidth is used; it is passed to WrappedText so the services line wraps within the
    // bubble width.
    RootFeedActLayout(args = args) { maxWidth, _, _ ->
        HeaderWithStatus(
            titleStringRes = R.string.chat_onetime_title,
            statusStringRes =
                when (onetimeDocument.status) {
                    // The when is exhaustive over the enum, so adding a status will not compile
                    // until it gets its own label here.
                    FeedActOptionsDocumentOnetimeStatus.PROJECT -> R.string.chat_onetime_project
                    FeedActOptionsDocumentOnetimeStatus.SCHEMA -> R.string.chat_onetime_schema
                    FeedActOptionsDocumentOnetimeStatus.APPROVED -> R.string.chat_onetime_approved
                },
            statusColor =
                if (onetimeDocument.status == FeedActOptionsDocumentOnetimeStatus.PROJECT)
                    R.color.green
                else R.color.dark_gray_neutral
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            WrappedText(
                wrappedText =
                    AnnotatedString(
                        text = stringResource(
                            id = R.string.chat_onetime_services,
                            onetimeDocument.services
                        )
                    ),
                maxWidth = maxWidth,
                modifier = Modifier,
                color = textColorSecondary,
                fontSize = 14.sp
            )
            // Only the plain text of the formatted sum is passed, so any span styles built by
            // annotatedCurrencyFormat are dropped here.
            MessageAnnotatedText(
                stringResourceId = R.string.chat_onetime_sum,
                color = textColorPrimary,
                textParams =
                    PriceUtils.annotatedCurrencyFormat(
                        onetimeDocument.sum,
                        1.em
                    )
                        .text
            )
        }
    }
}

@Composable
fun PhoneCallMessage(args: MessageArgs) {
    val message = args.message
    val messageActOptions = message.phonecall ?: return
    // The call label below depends on this flag only when the call was not missed.
    val isOutcomingDirection = args.message.side == FeedSide.OUTSOURCER
    SystemMessageView(
        message,
        null,
        onClick = {}
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter =
                    painterResource(
                        id =
                            if (messageActOptions.missed) R.drawable.ic_call_missed
                            else R.drawable.ic_call
                    ),
                contentDescription = null
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text =
                            stringResource(
                                id =
                                    if (messageActOptions.missed) R.string.chat_missed_call
                                    else if (isOutcomingDirection) R.string.chat_incoming_call
                                    else R.string.chat_outgoing_call
                            ),
                        color = textColorDarkGreyNeutral,
                        fontWeight = FontWeight.Medium
                    )
                    // Duration is shown only for answered calls; a missed call shows just its
                    // label.
                    if (messageActOptions.missed.not()) {
                        // The duration uses a smaller font than the call label so it reads as
                        // secondary to it.
                        Text(
                            text =
                                DateTimeUtils.getDurationFormat(messageActOptions.duration),
                            color = textColorDarkGreyNeutral,
                            fontSize = 12.sp
                        )
                    }
                }
                // Unlike the callee, the caller has no phone-number fallback, so a blank user name
                // is passed on as it is.
                val from = messageActOptions.from.author.userName
                // Falls back to the phone number when the callee has no user name
                val to = messageActOptions.to.let { contact ->
                    contact.author.userName.ifBlank { contact.number }
                }
                FromToWidget(from = from, to = to, color = textColorDarkGreyNeutral)
            }
        }
    }
}
