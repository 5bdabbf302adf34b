/*
 * Converts an Image to a domain File, copying its id, Uri, name, extension and date, and setting
 * every other field it assigns to null or zero.
 */
@file:JvmName("ImageKt")

package com.evtera.application.android.cabinet.photoViewer

import com.evtera.application.android.cabinet.core.toURI
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId

fun Image.mapToFile(): File {
    val id = FileId(serverId, 0L)
    val uri = uri.toURI()
    // A name without a dot has no extension
    val mask = fullName.split(".").takeIf { it.size > 1 }
    // For example, "photo.jpg" gives "jpg", "a.tar.gz" gives "gz", and "photo" gives an empty
    // string.
    val extension = mask?.last() ?: ""
    return File().apply {
        identity = id
        this.uri = uri
        localUri = null
        name = fullName
        topicId = null
        threadId = null
        size = 0
        this.extension = extension
        mimeType = null
        preview = null
        // The this@mapToFile label is needed because, inside apply, a bare date would refer to the
        // File's own field.
        this.date = this@mapToFile.date
        owner = null
        uploadId = null
    }
}
