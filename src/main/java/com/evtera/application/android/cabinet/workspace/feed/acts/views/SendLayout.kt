package com.evtera.application.android.cabinet.workspace.feed.acts.views

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedAttachmentLayout
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.name
import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantTag
import com.evtera.cabinet1c.R
import java.net.URL
import kotlinx.coroutines.launch

/**
 * With structural equality, readers recompose only when a newly provided fragment manager is not
 * equal to the previous one.
 */
val LocalFragmentManager =
        compositionLocalOf(structuralEqualityPolicy()) { defaultFragmentManager() }

/**
 * This is the composer at the bottom of the feed. From top to bottom it shows tag suggestions, the
 * quoted message, pending attachments, then the input row. All edits replace model.sendingMessage.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SendLayout(
        sendMessageAction: (context: Context?, sendingMessage: SendingMessageState?) -> Unit,
        model: FeedActsViewModel,
        snackbarHostState: SnackbarHostState,
        modifier: Modifier,
        isLoading: Boolean,
        isBlocked: Boolean
) {
    // This throws ClassCastException unless the host is an AppCompatActivity. Both the activity's
    // lifecycleScope and its supportFragmentManager are needed below.
    val context = LocalContext.current as AppCompatActivity

    // Loading or blocked state disables attaching, typing, clearing and both send buttons
    // together.
    val isEnabled = !isLoading && !isBlocked

    Column(
            modifier = modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // Tag search state is held here and recomputed by the LaunchedEffect on text changes. A
        // null value hides the suggestion list.
        val findTagState = remember { mutableStateOf<FindTag?>(null) }
        val findTag = findTagState.value

        if (findTag != null) {
            Column(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .heightIn(max = 4 * 33.dp)
                                    .animateContentSize()
                                    .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                // Any other FindTag kind leaves the suggestion column empty.
                when (findTag) {
                    is FindTag.TopicTag -> {
                        val topicList =
                                model.topicsList
                                        .value
                                        .filter {
                                            // drop(1) removes the first character of the typed tag
                                            // before matching. The match is a case-insensitive
                                            // prefix, and only active topics are offered. A bare
                                            // trigger character leaves an empty prefix, which
                                            // lists every active topic.
                                            it.name
                                                    .startsWith(findTag.findString.drop(1), true) &&
                                                    it.isActive
                                        }

                        // A divider goes between items, never above the first one.
                        topicList.forEachIndexed { index, topic ->
                            if (index != 0) Divider(
                                    modifier = Modifier.padding(horizontal = 20.dp),
                                    color = colorResource(R.color.grey_e8)
                            )
                            TagTopicItem(
                                    topic.name
                            ) {
                                // The trailing space ends the tag, so typing carries on as plain
                                // text after it.
                                val newAnnotatedString = AnnotatedString("${topic.name} ")

                                // When the text exists, select replaces the typed tag from start
                                // to end (end null means an insertion at start) with the chosen
                                // text. Otherwise the field becomes just the tag, with the cursor
                                // after it.
                                val newAnnotatedTextFieldValue = getAnnotatedTextFieldValue(
                                    findTag.currentString?.select(
                                        findTag.start,
                                        findTag.end ?: findTag.start,
                                        newAnnotatedString
                                    )
                                        ?: AnnotatedTextFieldValue(
                                            newAnnotatedString,
                                            newAnnotatedString.length
                                        )
                                )

                                updateMessageTextField(
                                    newAnnotatedTextFieldValue,
                                    model
                                )
                            }
                        }
                    }
                    is FindTag.ParticipantTag -> {
                        // Participants whose name matches, or tags whose key matches
                        val participantList =
                                model.participantsList
                                        .value
                                        .filter {
                                            // A user matches by display name only. A non-user tag
                                            // matches by name or by key.
                                            it.name(context)
                                                    .startsWith(findTag.findString.drop(1), true) ||
                                                    (it !is ParticipantTag.User &&
                                                            it.key.startsWith(
                                                                    findTag.findString.drop(1),
                                                                    true
                                                            ))
                                        }
                        participantList.forEachIndexed { index, participant ->
                            if (index != 0) Divider(
                                    modifier = Modifier.padding(horizontal = 20.dp),
                                    color = colorResource(R.color.grey_e8)
                            )
                            TagParticipantItem(
                                    participant
                            ) { clickedParticipant ->
                                val newAnnotatedString = AnnotatedString("$clickedParticipant ")

                                // Only users carry an id. Tags produce a mention with a null
                                // participant id.
                                val tagParticipantUuid =
                                    when (participant) {
                                        is ParticipantTag.Tag -> null
                                        is ParticipantTag.User -> participant.participant.id
                                    }

                                val newAnnotatedTextFieldValue = getAnnotatedTextFieldValue(
                                    findTag.currentString?.select(
                                        findTag.start,
                                        findTag.end ?: findTag.start,
                                        newAnnotatedString
                                    )
                                        ?: AnnotatedTextFieldValue(
                                            newAnnotatedString,
                                            newAnnotatedString.length
                                        )
                                )

                                updateMessageTextField(
                                    newAnnotatedTextFieldValue,
                                    model
                                ) {
                                    // The lambda adds a MENTION annotation spanning the replaced
                                    // range, start to end, or a zero-length range at start when
                                    // end is null. Topic selection passes no such lambda, so
                                    // picked topics get no annotation.
                                    it + Annotation(
                                        AnnotationType.MENTION,
                                        start = findTag.start,
                                        end = findTag.end ?: findTag.start,
                                        mentionedParticipantId = tagParticipantUuid
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        // The quote block appears only while a quote is set. The close icon clears it.
        val quote = model.sendingMessage.quote
        if (quote != null)
                Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // IntrinsicSize.Min sizes the row to its content, so the 2dp bar's
                    // fillMaxHeight matches the height of the two text lines.
                    Row(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .height(IntrinsicSize.Min)
                                            .padding(
                                                    start = 16.dp,
                                                    top = 15.dp,
                                                    end = 16.dp,
                                                    bottom = 10.dp
                                            ),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                                modifier =
                                        Modifier.width(2.dp)
                                                .fillMaxHeight()
                                                .background(
                                                        colorResource(R.color.grey),
                                                        FeedShapes.attachmentLineShape
                                                )
                        )

                        Column(
                                modifier = Modifier.weight(1f, true),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                    text = quote.feedAct?.userName ?: "",
                                    color = textColorSecondary,
                                    fontSize = 11.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                            )

                            Text(
                                    text = quote.annotatedText ?: "",
                                    fontSize = 14.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                            )
                        }

                        Image(
                                painter = painterResource(R.drawable.ic_close_chat),
                                contentDescription = null,
                                modifier =
                                        Modifier
                                                .size(20.dp)
                                                .clip(CircleShape)
                                                .clickable {
                                                    // Closing the quote scrolls down only when no
                                                    // attachments are pending. The scroll is requested
                                                    // before the quote is cleared.
                                                    if (model.sendingMessage.files.isEmpty())
                                                        model.scrollDown()

                                                    model.sendingMessage =
                                                            model
                                                                    .sendingMessage
                                                                    .copy(quote = null)
                                                },
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                        )
                    }

                    Divider(color = colorResource(R.color.grey_ea))
                }

        // The whole block is capped at 260dp. The attachment list inside is capped at 214dp and
        // weighted, so the input row below keeps its place while attachments scroll.
        Column(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max).heightIn(max = 260.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // The attachment area is composed only while files are pending.
            if (model.sendingMessage.files.isNotEmpty()) {
                Column(
                        modifier =
                                Modifier.weight(1f)
                                        .heightIn(max = 214.dp)
                                        .fillMaxWidth()
                                        .verticalScroll(rememberScrollState())
                                        .padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                ) {
                    // key(file.uri) binds each attachment's composition state to its file, so
                    // removing one does not shift state onto its neighbours. Removal and download
                    // both use the position index captured at this composition.
                    model.sendingMessage.files.forEachIndexed { index, file ->
                        key(file.uri) {
                            FeedAttachmentLayout(
                                    file = file,
                                    onRemove = {
                                        model.sendingMessage =
                                                model
                                                        .sendingMessage
                                                        .let {
                                                            it.copy(
                                                                    files =
                                                                            it.files
                                                                                    .toMutableList()
                                                                                    .apply {
                                                                                        // The list is copied and sendingMessage is replaced
                                                                                        // as a whole rather than edited in place. Removal is
                                                                                        // by position, not by identity.
                                                                                        removeAt(index)
                                                                                    }
                                                            )
                                                        }
                                    },
                                    allowPreviewImages = true
                            ) {
                                // An uploaded file is fetched through the model and downloaded,
                                // then opened. A local file is opened directly by uri and mime
                                // type.
                                when (file) {
                                    is UploadedFile -> {
                                        // lifecycleScope belongs to the activity, so the download
                                        // is not cancelled when this composable leaves
                                        // composition. It is cancelled when the activity is
                                        // destroyed.
                                        context.lifecycleScope.launch {
                                            // The attachment is looked up by its position in the
                                            // files list. The coroutine stops quietly when there
                                            // is no feed act id or when the result is not a URL.
                                            val url =
                                                    model.getRawAttachment(
                                                            feedId = model.feedAct.value?.id
                                                                            ?: return@launch,
                                                            attachment = index
                                                    )

                                            (url as? URL ?: return@launch).downloadFile(
                                                    supportFragmentManager = context.supportFragmentManager,
                                                    context = context,
                                                    fileName = file.fileName(),
                                                    openAfterDownloading = true,
                                                    allowPreviewImages = true
                                            )
                                        }
                                    }
                                    is LocalFile -> {
                                        // A local file with no uri is silently not opened.
                                        context.openFile(
                                                file.uri ?: return@FeedAttachmentLayout,
                                                file.mime
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This scope is tied to composition, so work launched by the upload picker is
                // cancelled when this row leaves composition.
                val coroutineScope = rememberCoroutineScope()
                Image(
                        painter = painterResource(R.drawable.ic_add_chat),
                        contentDescription = null,
                        modifier =
                                Modifier.padding(4.dp)
                                        .size(40.dp)
                                        .clip(CircleShape)
                                        .clickable(
                                                enabled = isEnabled,
                                                onClick = {
                                                    uploadFileLauncher(
                                                            context,
                                                            coroutineScope,
                                                            snackbarHostState,
                                                            model.sendingMessage.files
                                                    ) { file ->
                                                        model.sendingMessage =
                                                                model
                                                                        .sendingMessage
                                                                        .let {
                                                                            it.copy(
                                                                                    files =
                                                                                            it.files
                                                                                                    .toMutableList()
                                                                                                    .apply {
                                                                                                        // A null result still reassigns sendingMessage,
                                                                                                        // carrying an unchanged copy of the list.
                                                                                                        if (file !=
                                                                                                                        null
                                                                                                        )
                                                                                                                add(
                                                                                                                        file
                                                                                                                )
                                                                                                    }
                                                                            )
                                                                        }
                                                    }
                                                }
                                        )
                                        .padding(8.dp),
                        alignment = Alignment.Center
                )

                // The key is the whole TextFieldValue, so the effect reruns on every text or
                // selection change. A rerun cancels the previous run before recomputing the tag
                // search.
                LaunchedEffect(model.sendingMessage.annotated.textFieldValue) {
                    updateFindTag(model, findTagState)
                }

                // The field is fully controlled by the model. Every edit, including the clear
                // button, goes through updateMessageTextField.
                BasicTextField(
                        value = model.sendingMessage.annotated.textFieldValue,
                        onValueChange = {
                            updateMessageTextField(it, model)
                        },
                        modifier = Modifier.padding(16.dp).weight(1f),
                        enabled = isEnabled,
                        textStyle = TextStyle(fontSize = 16.sp, color = textColorPrimary),
                        keyboardOptions =
                                KeyboardOptions(
                                        capitalization = KeyboardCapitalization.Sentences
                                ),
                        singleLine = false,
                        maxLines = 6,
                        visualTransformation =
                                TextAnnotationTransformation(
                                        mentionedParticipantColor =
                                                colorResource(R.color.blue_chat),
                                        annotations = model.sendingMessage.annotated.listOfAnnotations
                                ),
                        decorationBox = { innerTextField ->
                            TextFieldDefaults.TextFieldDecorationBox(
                                    value = model.sendingMessage.annotated.textFieldValue.text,
                                    innerTextField = innerTextField,
                                    singleLine = true,
                                    enabled = isEnabled,
                                    visualTransformation = VisualTransformation.None,
                                    trailingIcon = {
                                        AnimatedVisibility(
                                                model.sendingMessage.annotated.textFieldValue.text.isNotBlank()
                                        ) {
                                            Image(
                                                    painter = painterResource(R.drawable.ic_close_chat),
                                                    contentDescription = null,
                                                    modifier =
                                                            Modifier.size(20.dp)
                                                                    .clip(CircleShape)
                                                                    .clickable(
                                                                            enabled = isEnabled
                                                                    ) {
                                                                        // Clearing goes through the same update path as
                                                                        // typing: an empty TextFieldValue with the cursor at
                                                                        // 0.
                                                                        updateMessageTextField(
                                                                                TextFieldValue(),
                                                                                model
                                                                        )
                                                                    },
                                                    alignment = Alignment.Center
                                            )
                                        }
                                    },
                                    label = {
                                        Text(
                                                stringResource(R.string.hint_send_message),
                                                color = textColorSecondary,
                                                fontSize = 11.sp,
                                        )
                                    },
                                    interactionSource = remember { MutableInteractionSource() },
                                    contentPadding =
                                            TextFieldDefaults.textFieldWithLabelPadding(
                                                    start = 20.dp,
                                                    end = 20.dp,
                                                    top = 6.dp,
                                                    bottom = 6.dp
                                            ),
                                    colors = transparentTextFieldColors(),
                                    shape = FeedShapes.entireAttachmentRoundedCornersShape
                            )
                        }
                )

                // The assignment button passes the context and a null message. The send button
                // passes a null context and the current message.
                Image(
                        painter =
                                if (isEnabled) painterResource(R.drawable.ic_create_assignment_request)
                                else painterResource(R.drawable.ic_create_assignment_request_disabled),
                        contentDescription = null,
                        modifier =
                                Modifier.padding(4.dp)
                                        .size(40.dp)
                                        .clip(CircleShape)
                                        .clickable(
                                                enabled = isEnabled,
                                                onClick = {
                                                    sendMessageAction(context, null)
                                                }
                                        )
                                        .padding(8.dp),
                        alignment = Alignment.Center
                )

                Image(
                        painter =
                                if (isEnabled) painterResource(R.drawable.ic_send)
                                else painterResource(R.drawable.ic_send_disabled),
                        contentDescription = null,
                        modifier =
                                Modifier.padding(4.dp)
                                        .size(40.dp)
                                        .clip(CircleShape)
                                        .clickable(
                                                enabled = isEnabled,
                                                onClick = {
                                                    sendMessageAction(
                                                            null,
                                                            model.sendingMessage
                                                    )
                                                }
                                        )
                                        .padding(8.dp),
                        alignment = Alignment.Center
                )
            }
        }
    }
}

/**
 * This is one row of the participant suggestions. onClick receives the displayed name, not an id.
 */
@Composable
fun TagParticipantItem(
    participantTag: ParticipantTag,
    modifier: Modifier = Modifier,
    onClick: (tagParticipant: String) -> Unit
) {
    val context = LocalContext.current
    val participantName: String =
        participantTag.name(context = context)

    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onClick(participantName) }
            )
            .padding(horizontal = 20.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A user gets their avatar. Any other tag gets initials from its first and last words with
        // no image. For example, "Sales Team Lead" gives "S L", "Support" gives "S", and an empty
        // name gives "".
        val pair: Pair<String, String?> =
            when (participantTag) {
                is ParticipantTag.User -> participantName to participantTag.participant.avatar
                else ->
                    participantName.split(" ").map {
                            name ->
                        name.take(1)
                    }.let {
                            parts ->
                        parts.first() + (if (parts.size > 1) " " + parts.last() else "") to null
                    }
            }

        Avatar(
            name = pair.first,
            avatar = pair.second,
            fontSize = 12.sp,
            sizeDp = 40.dp
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text =
                participantName,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Only users have a position line. A blank position shows the placeholder string
            // instead.
            if (participantTag is ParticipantTag.User) {
                val participants: String =
                    participantTag.participant.position.let { participantPosition ->
                        participantPosition.ifBlank {
                            stringResource(R.string.chat_participant_without_position)
                        }
                    }

                Text(
                    text = participants,
                    color = textColorSecondary,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * This is one row of the topic suggestions. The topic name is shown after a "#" drawn in the
 * primary colour.
 */
@Composable
fun TagTopicItem(
    topicName: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Text(
        text =
        buildAnnotatedString {
            // Only the "#" takes the primary colour. The name uses the Text's secondary colour.
            withStyle(SpanStyle(color = textColorPrimary)) { append("#") }

            append(topicName)
        },
        modifier =
        modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onClick() }
            )
            .padding(horizontal = 20.dp, vertical = 9.dp),
        color = textColorSecondary
    )
}
