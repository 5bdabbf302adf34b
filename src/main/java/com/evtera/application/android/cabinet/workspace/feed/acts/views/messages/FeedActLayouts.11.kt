package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.FormatTimeAgo
import com.evtera.application.android.cabinet.core.composeUI.createTextIcon
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.repository.feed.FileUploadStateKey
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedColors
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedShapes
import com.evtera.application.android.cabinet.workspace.feed.feedTopics.FeedCounter
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.cabinet1c.R

// Draws a feed thread summary: its title, message count, unread counter, last author,
// text and attachments.
@Composable
fun RowScope.ThreadSummary(
    messageArgs: MessageArgs,
    onClickThread: (FeedThread, Boolean) -> Unit,
) {
    val message = messageArgs.message
    // A message without a thread renders nothing, not even the empty bubble.
    val thread = message.thread ?: return

    // Without fill the bubble shrinks to its content but never grows past the width left in the
    // row.
    Column(
        modifier = Modifier
            .weight(1f, fill = false)
            .clip(FeedShapes.messageShape)
            .background(FeedColors.threadSummaryColor)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Without fill the title takes only the width it needs and is ellipsized when long,
            // leaving room for the message link and unread counter.
            Text(
                modifier = Modifier.weight(weight = 1f, fill = false),
                text = thread.name,
                color = textColorPrimary,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 17.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.width(10.dp))

            thread.messages?.let { messages ->
                run {
                    val threadMessages = messages.toInt()

                    val threadMessagesTextIcon =
                        createTextIcon(
                            iconResId = R.drawable.ic_arrow_right_blue
                        )
                    // The count both selects the plural form and fills the format argument, e.g. 3
                    // gives the "few/other" form with "3" inserted.
                    val threadMessagesText = pluralStringResource(
                        R.plurals.chat_thread_messages,
                        threadMessages,
                        threadMessages
                    )
                    val content = AnnotatedString.Builder().apply {
                        withStyle(
                            SpanStyle(
                                color = colorResource(
                                    R.color.blue_chat
                                )
                            )
                        ) {
                            // The annotation carries no data; taps are handled by the clickable
                            // modifier on the whole Text.
                            withAnnotation(tag = "link", annotation = "") {
                                // The non-breaking space keeps the icon attached to the last word
                                // instead of letting it wrap away on the single allowed line.
                                append(text = threadMessagesText + "\u00a0")
                                // This id must be a key of the map passed as inlineContent below,
                                // or the icon is not drawn; first() throws if that map is empty.
                                appendInlineContent(id = threadMessagesTextIcon.keys.first())
                            }
                        }
                    }.toAnnotatedString()

                    Text(
                        modifier = Modifier.clickable(onClick = { onClickThread(thread, thread.archived) }),
                        text = content,
                        fontSize = 12.sp,
                        lineHeight = 14.4.sp,
                        maxLines = 1,
                        inlineContent = threadMessagesTextIcon
                    )

                    thread.userUnreadState?.count?.let { count ->
                        run {
                            val unreadCount = count.toInt()
                            // Archived threads never show the unread counter, even when a count is
                            // present.
                            if (!thread.archived) {
                                Spacer(modifier = Modifier.width(2.dp))
                                FeedCounter(count = unreadCount)
                            }
                        }
                    }
                }
            }
        }
        thread.last?.let { lastMessage ->
            run {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without an author the row stays empty, so only the text and time are shown.
                    lastMessage.authorUser?.let { user ->
                        Avatar(
                            name = user.name,
                            avatarUrl = user.avatarUrl,
                            fontSize = 8.sp,
                            size = 20.dp
                        )
                        Text(
                            modifier = Modifier.weight(weight = 1f, fill = true),
                            text = user.name,
                            color = textColorDarkGreyNeutral,
                            lineHeight = 14.4.sp,
                            fontSize = 12.sp,
                        )
                    }
                }

                // Null attachments are treated the same as an empty list.
                val messageAttachments = (lastMessage.attachments ?: emptyList<File>())

                val showAttachments = messageAttachments.isNotEmpty()
                // The text is hidden when it only repeats the first attachment's name.
                val shouldShowText = !showAttachments || (
                        lastMessage.text != messageAttachments.firstOrNull().let { firstAttachment ->
                            firstAttachment?.name
                        }
                        )

                if (shouldShowText) {
                    Text(
                        text = lastMessage.text,
                        color = textColorPrimary,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                if (messageAttachments.isNotEmpty())
                    // Keying on the list restarts the attachment group whenever the list changes
                    // by equality, dropping state remembered for the old list.
                    key(messageAttachments) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The upload state is looked up by message id and file local id; no
                            // entry gives null.
                            messageAttachments.forEach { file ->
                                FeedAttachmentLayout(
                                    file = file,
                                    fileUploadState = messageArgs.fileUploadStates
                                        .fileUploadStates[FileUploadStateKey(message.id, file.identity.localId)],
                                    isFileDeleteEnabled = message.isLocal && !file.isUploaded(),
                                    deleteLocalFile = messageArgs.onFileDeleteClick,
                                    deleteRemoteFile = { messageArgs.onFileDeleteClick(file) },
                                )
                            }
                        }
                    }

                // The time shown is that of the last message, not of the thread.
                FormatTimeAgo(
                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                    color = colorResource(R.color.grey_84),
                    time = lastMessage.date
                )
            }
        }
    }
}
