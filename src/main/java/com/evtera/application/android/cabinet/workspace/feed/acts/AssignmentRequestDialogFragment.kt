/*
 * Shows a full-screen dialog where the user writes an assignment request, attaches files and sends
 * both to a callback the caller supplies. Each edit in the text field is copied into `text`, which
 * the field displays, and into the shared SendingMessageState, which the footer reads to decide
 * whether sending is allowed. Files come in through the footer's picker and are listed in a
 * scrolling column, where they can be removed, and tapping an image opens it in the photo viewer.
 * Send builds the message data, passes it to `sendMessage` with the assignment-request type, then
 * hides the dialog, and clearState hides the keyboard and empties the sending state.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts

import android.annotation.SuppressLint
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.GreyButton
import com.evtera.application.android.cabinet.core.composeUI.StyledTextField
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard
import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.android.cabinet.workspace.feed.acts.views.SendingMessageState
import com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect.showFilePicker
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedAttachmentLayout
import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.android.cabinet.photoViewer.PhotoViewerActivity
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.FileTypeExtension
import java.util.Date

/**
 * Builds on ComposeDialogFragment, which takes the content, title and footer from the overrides
 * below.
 */
class AssignmentRequestDialogFragment : ComposeDialogFragment(
    isFullscreen = true,
) {

    /**
     * Holds both the attachments and the annotated text, so Content and Footer both read and write
     * this one object.
     */
    internal val sendingMessage = SendingMessageState()
    /**
     * Starts as a no-op, so until the caller assigns it, pressing Send only closes the dialog.
     */
    var sendMessage : (NewMessageData, FeedActType) -> Unit = { _, _ -> }
    /**
     * Holds the text the field shows. The send rule reads the copy kept in sendingMessage, not
     * this value.
     */
    val text = mutableStateOf("")

    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun Content() {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // onChange must update both copies. If sendingMessage were not updated, the Send
            // button would never pass its length check.
            StyledTextField(
                text = text,
                onChange = {
                    text.value = it
                    sendingMessage.annotated.textFieldValue = TextFieldValue(it)
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.feed_assignment_request_hint),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Sentences,
                ),
                textStyle = TextStyle.Default.copy(
                    fontSize = 16.sp
                ),
                maxLines = 8
            )

            // Attachments are only composed when there are some. weight(1f) gives the list the
            // height left over in the column, and that space scrolls.
            if (!sendingMessage.files.isEmpty()) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Rows are keyed by file uri, so each row keeps its own state after a delete
                    // shifts the indexes. onDelete removes by the index captured when the row was
                    // composed.
                    sendingMessage.files.forEachIndexed { index, file ->
                        key(file.uri) {
                            FeedAttachmentLayout(
                                file = file,
                                onDelete = { sendingMessage.files = sendingMessage.files.removeAt(index) },
                                canDelete = true,
                                onClick = {
                                    val files = sendingMessage.files
                                    if (file.type === FileTypeExtension.IMAGE && files.isNotEmpty()) {
                                        // The viewer gets only the image attachments, each stamped
                                        // with the current time and the server id taken from its
                                        // FileId identity.
                                        val image = files.filter { it.type === FileTypeExtension.IMAGE }
                                            .map {
                                                Image(
                                                    Uri.parse(it.localUri?.toString()),
                                                    it.name,
                                                    Date(),
                                                    (it.identity as FileId).serverId
                                                )
                                            }
                                        // Turns the tapped file's index into its position in the
                                        // images-only list by counting the images before it. For
                                        // example, with [pdf, img, pdf, img] and a tap on index 3,
                                        // there is one image before it, so the offset is 1 and the
                                        // viewer opens on the second image.
                                        val offset =
                                            files.subList(0, index)
                                                .count { it.type === FileTypeExtension.IMAGE }
                                        val intent = PhotoViewerActivity.newIntent(
                                            context = context,
                                            images = image,
                                            positionList = offset
                                        )
                                        context.startActivity(intent)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog title comes from a string resource.
     */
    @Composable
    override fun title(): String = stringResource(R.string.feed_assignment_request_title)

    @Composable
    override fun Footer() {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The picker takes files of up to 52428800 bytes (50 MB) each. Passing the number
            // already selected lets it keep the total at 10 or fewer. Errors are shown as a long
            // toast, and chosen files are added to sendingMessage.
            GreyButton(R.string.dialog_send_file_button_add) {
                showFilePicker(
                    context = context,
                    manager = childFragmentManager,
                    // 50 MB
                    maxFileSize = 52428800,
                    maxCount = 10,
                    selectedCount = sendingMessage.files.size,
                    onError = {
                        Toast.makeText(
                            context,
                            it,
                            Toast.LENGTH_LONG
                        ).show()
                    },
                    onSelected = {
                        sendingMessage.addFiles(it)
                    }
                )
            }
            // Send is enabled only when the text is at least 10 characters long. A 9-character
            // text keeps it disabled, and attachments alone never enable it.
            AccentButton(
                R.string.dialog_send_file_button_send,
                enabled = sendingMessage.annotated.textFieldValue.annotatedString.text.length >= 10,
                onClick = {
                    sendMessage(sendingMessage.toMessageData() , FeedActType.ASSIGNMENT_REQUEST)
                    hideDialog()
                }
            )
        }
    }

    /**
     * Hides the keyboard of the host activity, if there is one, then empties the sending state.
     */
    override fun clearState() {
        activity?.hideKeyboard()
        sendingMessage.clear()
    }
}
