/*
 * Renders a message's attachments as a vertical column of FeedAttachmentLayout rows. For each file
 * it looks up the upload state by message id and local file id. Deletion is allowed only for a
 * local message's file that is not uploaded yet. Clicking an image opens the viewer with every
 * image of the message that has a uri, starting at the clicked one, and clicking any other file
 * hands it to openFile.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.android.cabinet.core.repository.feed.FileUploadStateKey
import com.evtera.library.commons.FileTypeExtension

@Composable
internal fun MessageAttachments(args: MessageArgs) {
    val attachments = args.message.attachments
    // A null or empty list renders nothing, not even an empty Column.
    if (attachments.isNullOrEmpty()) return

    val message = args.message

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        attachments.forEach { file ->
            val uploadState = args.fileUploadStates.fileUploadStates[FileUploadStateKey(
                message.id,
                file.identity.localId
            )]
            val uploadStart = message.isLocal && !file.isUploaded
            // Images open in the viewer together with the message's other images; other files open directly
            val onClick = remember(file, args) {
                fun() {
                    if (file.type == FileTypeExtension.IMAGE) {
                        // Images without a uri are left out, so the position index below matches
                        // imagesModel.
                        val images = attachments.filter { it.type == FileTypeExtension.IMAGE && it.uri != null }

                        if (file.uri != null) {
                            val imagesModel =
                                images
                                    .map {
                                        Image(
                                            uri = Uri.parse(it.uri?.toString()),
                                            fullName = it.name,
                                            date = args.message.date,
                                            serverId = it.identity.serverId
                                        )
                                    }
                            // Example: for attachments [imgA, pdf, imgB], clicking imgB gives
                            // images [imgA, imgB] and position 1.
                            val position = images.indexOf(file)

                            args.feedAttachmentArg
                                .openImages(imagesModel, position)

                        } else {
                            // An image with no uri is only logged and does not open.
                            Log.e(
                                "RootFeedActLayout - FeedAttachmentLayout - ERROR",
                                file.toString()
                            )
                        }
                    } else {
                        args.feedAttachmentArg.openFile(file)
                    }
                }
            }

            FeedAttachmentLayout(
                file = file,
                onClick = onClick,
                state = uploadState,
                canDelete = uploadStart,
                onDelete = args.onFileDeleteClick
            )
        }
    }
}
