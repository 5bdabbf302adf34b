/*
 * Opens the photo viewer over every image attached to the draft, starting at the image that was
 * tapped.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.android.cabinet.photoViewer.PhotoViewerActivity
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.library.commons.FileTypeExtension

import java.util.Date

internal class OpenImagePreviewAction(
    private val model: FeedActsThreadViewModel,
    private val file: File,
    private val index: Int,
    private val activity: AppCompatActivity
) : () -> Unit {
    override fun invoke() {
        val files = model.sendingMessage.files
        // Nothing opens when the tapped file isn't an image or the draft has no files.
        if (file.type == FileTypeExtension.IMAGE && files.isNotEmpty()) {
            // Every image gets the current time as its date.
            val images = files
                .filter { it.type == FileTypeExtension.IMAGE }
                .map { Image(Uri.parse(it.localUri?.toString()), it.name, Date(), null) }
            // index counts files of every kind, so the viewer position is the number of images
            // before it. For files [image, pdf, image] and index 2, the position is 1.
            val selectedPosition = files.subList(0, index)
                .count { it.type == FileTypeExtension.IMAGE }
            activity.startActivity(PhotoViewerActivity.newIntent(activity, images, selectedPosition))
        }
    }
}
