/*
 * Builds the message composer shown under the feed, which stacks a tag-suggestion list, a quote
 * preview, the attached files and an input row with attach, text and two send buttons. SendLayout
 * reads and changes model.sendingMessage directly, so every edit, attachment removal or quote
 * reset shows up on the next recomposition. Each new text field value restarts a LaunchedEffect
 * that runs FindTagUpdate, which writes findTagState, and that state decides whether and which
 * suggestion list is drawn above the input. TagParticipantItem and TagTopicItem draw single rows
 * of that list, and their clicks go to handlers built by AddParticipantAnnotation and
 * AddTopicAnnotation.
 */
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
import androidx.compose.ui.unit.times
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
 * Composition local whose default is one LocalFragmentManagerReader created when this property is
 * initialised; with structuralEqualityPolicy, providing a value that is equal by equals to the
 * current one does not invalidate the composables that read it.
 */
val LocalFragmentManager =
        compositionLocalOf(structuralEqualityPolicy(), LocalFragmentManagerReader())

/**
 * Every interactive element here (text field, attach, quote close, attachment cancel and click,
 * both send buttons) is gated by isEnabled, so the whole composer freezes while isLoading or
 * isBlocked is true; tag suggestion rows are not gated.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SendLayout(
        sendMessageAction: (context: Context?, sendingMessage: SendingMessageState?) -> Unit,
        model: FeedActsViewModel,
        snackbarHostState: SnackbarHostState,
        modifier: Modifier,
        isLoading: Boolean,
        isBlocked: Boolean
) {
    // Requires the composition to be hosted directly by an AppCompatActivity; any other Context,
    // such as a wrapper, makes this cast throw ClassCastException.
    val context = LocalContext.current as AppCompatActivity
    // Scope tied to this composition and handed to FilePickerAction; its coroutines are cancelled
    // when SendLayout leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    val isEnabled = !isLoading && !isBlocked

    Column(
            modifier = modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // Tag search state is recomputed by the LaunchedEffect on text changes. A null value
        // hides the suggestion list.
        val findTagState = remember { mutableStateOf<FindTag?>(null) }
        // Reading value here subscribes this Column to the state, so each update from
        // FindTagUpdate recomposes the suggestion area.
        val findTag = findTagState.value

        if (findTag != null) {
            // Height is capped at four rows of about 33dp (132dp) and scrolls past that;
            // animateContentSize animates the height as the match count shrinks or grows while
            // typing.
            Column(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .heightIn(max = 4 * 33.dp)
                                    .animateContentSize()
                                    .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                // Only the branch for the current FindTag subtype runs, so topics and participants
                // are never listed together.
                when (findTag) {
                    is FindTag.TopicTag -> {
                        // drop(1) removes the sign of the typed tag; the match is a
                        // case-insensitive prefix over active topics.
                        model.topicsList.value
                                .filter { it.name.startsWith(findTag.findString.drop(1), true) && it.isActive }
                                .forEachIndexed { index, topic ->
                                    if (index != 0) Divider(
                                            modifier = Modifier.padding(horizontal = 20.dp),
                                            color = colorResource(R.color.grey_e8)
                                    )
                                    // The index check draws a divider before every row except the
                                    // first, so n matches get n-1 dividers.
                                    TagTopicItem(topic.name, onClick = AddTopicAnnotation(model, findTag, topic))
                                }
                    }
                    is FindTag.ParticipantTag -> {
                        // Matches against the participant's display name, and for any tag that is
                        // not ParticipantTag.User also against its key; e.g. a findString of "xad"
                        // tests the prefix "ad" ignoring case, so a non-User tag whose key starts
                        // with "Ad" matches even if its name does not.
                        model.participantsList.value
                                .filter {
                                    it.name(context).startsWith(findTag.findString.drop(1), true) ||
                                            (it !is ParticipantTag.User &&
                                                    it.key.startsWith(findTag.findString.drop(1), true))
                                }
                                .forEachIndexed { index, participant ->
                                    if (index != 0) Divider(
                                            modifier = Modifier.padding(horizontal = 20.dp),
                                            color = colorResource(R.color.grey_e8)
                                    )
                                    TagParticipantItem(participant, onClick = AddParticipantAnnotation(model, findTag, participant))
                                }
                    }
                }
            }
        }

        // The quote preview block exists only while a quote is set; SetQuoteEmpty's handler on the
        // close icon is the shown way to remove it.
        val quote = model.sendingMessage.quote
        if (quote != null) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // IntrinsicSize.Min makes the Row as tall as its tallest child needs, which lets
                // the 2dp bar below fill exactly the height of the two text lines.
                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Min)
                                .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier
                            .width(2.dp)
                            .fillMaxHeight()
                            .background(colorResource(id = R.color.grey), shape = FeedShapes.attachmentLineShape))
                    Column(modifier = Modifier.weight(1f)) {
                        // An empty string is shown when the quote has no feedAct, keeping the row
                        // layout stable.
                        Text(
                                text = quote.feedAct?.userName ?: "",
                                fontSize = 11.sp,
                                color = textColorSecondary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                                text = quote.annotatedText ?: "",
                                fontSize = 14.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // The 20dp close icon is clipped to a circle before clickable so its ripple
                    // stays round.
                    Image(
                            painterResource(id = R.drawable.ic_close_chat),
                            contentDescription = null,
                            modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .clickable(enabled = isEnabled, onClick = SetQuoteEmpty(model)),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit,
                    )
                }
                Divider(color = colorResource(id = R.color.grey_ea))
            }
        }

        // IntrinsicSize.Max plus the 260dp cap bound the combined attachments and input row;
        // because attachments use weight with fill = false, they only take what the input row
        // leaves.
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .heightIn(max = 260.dp)
        ) {
            if (model.sendingMessage.files.isNotEmpty()) {
                // The attachment list takes what the input row leaves, up to 214dp, and scrolls
                // beyond that.
                Column(
                        modifier = Modifier
                                .weight(1f, fill = false)
                                .heightIn(max = 214.dp)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                                .padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // key(file.identity) ties each FeedAttachmentLayout's state to the file rather
                    // than its position, so removing one file does not hand its state to the next;
                    // index is captured per composition, so the handlers are rebuilt with new
                    // indexes after the list changes.
                    model.sendingMessage.files.forEachIndexed { index, file ->
                        key(file.identity) {
                            FeedAttachmentLayout(
                                    file = file,
                                    onCancel = RemoveFileAction(model, index),
                                    enabled = isEnabled,
                                    onClick = ShowPhotoViewerAction(model, file, index, context),
                            )
                        }
                    }
                }
            }

            Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // The outer 4dp padding, 40dp size, circle clip, clickable and inner 8dp padding
                // give a 40dp round touch target with a 24dp icon area; the same chain is used for
                // both send buttons.
                Image(
                        painterResource(id = R.drawable.ic_add_chat),
                        contentDescription = null,
                        modifier = Modifier
                                .padding(4.dp)
                                .size(40.dp)
                                .clip(CircleShape)
                                .clickable(
                                        enabled = isEnabled,
                                        onClick = FilePickerAction(context, model, coroutineScope, snackbarHostState)
                                )
                                .padding(8.dp),
                        alignment = Alignment.Center
                )

                // TextFieldValue includes selection and composition, so the effect restarts,
                // cancelling the previous run, on every typed character and also on cursor moves,
                // letting FindTagUpdate react to where the caret is.
                LaunchedEffect(model.sendingMessage.annotated.textFieldValue) {
                    FindTagUpdate(model, findTagState).update()
                }

                // The field is fully controlled: value comes from model.sendingMessage.annotated
                // and each edit goes only to diffWith, so what is displayed next depends on what
                // diffWith writes back into textFieldValue.
                BasicTextField(
                        modifier = Modifier
                                .padding(16.dp)
                                .weight(1f),
                        value = model.sendingMessage.annotated.textFieldValue,
                        onValueChange = { model.sendingMessage.annotated.diffWith(it) },
                        enabled = isEnabled,
                        textStyle = TextStyle(color = textColorPrimary, fontSize = 16.sp),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                        maxLines = 6,
                        visualTransformation = TextAnnotationTransformation(
                                colorResource(id = R.color.blue_chat),
                                model.sendingMessage.annotated.listOfAnnotations
                        ),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                // SendPlaceholder returns a composable function that is called
                                // here with innerTextField, so the placeholder wraps the actual
                                // input inside the decoration box.
                                SendPlaceholder(model, isEnabled, isBlocked)(innerTextField)
                            }
                        }
                )

                // This button calls sendMessageAction with the activity and a null message, while
                // the send button below passes a null context and the current sendingMessage; the
                // caller tells the two actions apart by these arguments.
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

                // Passes the live sendingMessage object, not a copy made here, so the caller sees
                // its state at click time.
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
 * One suggestion row for a participant; the click reports the resolved display name string, not
 * the ParticipantTag itself.
 */
@Composable
fun TagParticipantItem(
    participantTag: ParticipantTag,
    modifier: Modifier = Modifier,
    onClick: (tagParticipant: String) -> Unit
) {
    val context = LocalContext.current
    // Resolved once per composition from the current Context and reused for the avatar, the title
    // text and the click callback.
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
        // Users get their full name and avatar URL; other tags get initials with no image, made
        // from the first letter of the first and last words, e.g. "Sales Team Lead" splits to S,
        // T, L and gives "S L", a single word gives one letter, and an empty name gives "".
        val avatarNameAndUrl: Pair<String, String?> =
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

        // Avatar receives null for its modifier, so any sizing comes only from the explicit size
        // of 40dp.
        Avatar(
            modifier = null,
            name = avatarNameAndUrl.first,
            imageUrl = avatarNameAndUrl.second,
            fontSize = 12.sp,
            size = 40.dp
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

            // Only users get a second line; other tag kinds show just the name.
            if (participantTag is ParticipantTag.User) {
                val participants: String =
                    participantTag.participant.position.let { participantPosition ->
                        participantPosition.ifBlank {
                            // Blank positions, including whitespace-only ones, fall back to a
                            // localized placeholder instead of an empty line.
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
 * One suggestion row for a topic; the click callback carries no data, so the handler must already
 * know which topic it adds.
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
            // Only the "#" prefix gets the primary color span; the topic name has no span and
            // takes the Text's secondary color.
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
