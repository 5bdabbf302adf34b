/*
 * Opens the photo viewer on a tapped image attachment of the message being composed. The viewer
 * receives every image attachment and starts at the tapped one. Tapping a non-image file does
 * nothing, and so does tapping when the attachment list is empty.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.android.cabinet.photoViewer.PhotoViewerActivity
import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.library.commons.FileTypeExtension
import java.util.Date

internal class ShowPhotoViewerAction(
    private val model: FeedActsViewModel,
    private val file: File,
    private val index: Int,
    private val activity: AppCompatActivity,
) : () -> Unit{
    override fun invoke() {
        model.sendingMessage.files.let { list ->
            if (file.type == FileTypeExtension.IMAGE && list.isNotEmpty()) {
                // Keeps only the image attachments. Each one gets the current time as its date and
                // no server id.
                val images = list
                    .filter { it.type == FileTypeExtension.IMAGE }
                    .map { file ->
                        Image(
                            uri =  Uri.parse(file.localUri?.toString()),
                            fullName = file.name,
                            date = Date(),
                            serverId = null
                        )
                    }
                // The index counts all attachments, but the viewer only holds images, so its start
                // position is the number of images before the tapped file. For example, with
                // attachments [image, pdf, image] and index 2, imageIndex is 1. The index must not
                // exceed the list size, or subList throws.
                val imageIndex = list.subList(fromIndex = 0, toIndex = index).count {
                    it.type == FileTypeExtension.IMAGE
                }
                activity.startActivity(
                    PhotoViewerActivity.newIntent(
                        activity,
                        images,
                        imageIndex
                    )
                )
            }
        }
    }
}
