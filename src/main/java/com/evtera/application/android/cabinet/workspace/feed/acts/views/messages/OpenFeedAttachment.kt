/*
 * Opens a tapped feed attachment. Image files open in a gallery built from the images in the
 * thread's last entry, and other file types go to the file opener. The gallery's start index is
 * the tapped file's position among those images.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.net.Uri
import android.util.Log
import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.library.commons.FileTypeExtension

class OpenFeedAttachment(private val file: File, private val args: MessageArgs) : () -> Unit {
    override fun invoke() {
        if (file.type == FileTypeExtension.IMAGE) {
            // Each !! throws if the message lacks a thread, a last entry or an attachments list.
            val attachments = args.message.thread!!.last!!.attachments!!.filter { it.type == FileTypeExtension.IMAGE && it.uri != null }
            if (file.uri != null) {
                val images = attachments.map { attachment ->
                    val id = attachment.identity as FileId
                    Image(
                        uri = Uri.parse(attachment.uri?.toString()),
                        fullName = attachment.name,
                        date = args.message.date,
                        serverId = id.serverId
                    )
                }
                // indexOf returns -1 when the tapped file is not among the filtered images.
                args.feedAttachmentArg.openImages(images, attachments.indexOf(file))
            } else {
                Log.e("FeedActLayout - FeedAttachmentLayout - ERROR", "$file")
            }
        } else {
            args.feedAttachmentArg.openFile(file)
        }
    }
}
