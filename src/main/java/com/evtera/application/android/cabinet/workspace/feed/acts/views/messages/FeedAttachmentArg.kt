/*
 * Holds the two callbacks used to open attachments: a list of images at an index, or a single
 * file.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.cabinet.domain.model.core.file.File

data class FeedAttachmentArg(
    val openImages: (images: List<Image>, current: Int) -> Unit,
    val openFile: (File) -> Unit,
)
