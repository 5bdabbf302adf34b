/*
 * Models picked attachments as files or photos that share a URI, an identity and a size.
 */
package com.evtera.application.android.cabinet.core.attachment.attachmentList

import android.net.Uri
import com.evtera.application.cabinet.domain.model.core.file.File

sealed class AttachmentItem(
    open val uri: Uri,
    open val identity: String,
    open val size: Long,
) {

    /**
     * The attachment URI and id become the base uri and identity; id defaults to empty and size to
     * zero.
     */
    data class ItemFile(
        val attachment: Uri,
        val name: String,
        val format: String,
        val id: String = "",
        override val size: Long = 0L,
        val file: File? = null
    ) : AttachmentItem(uri = attachment, identity = id, size = size)


    /**
     * Same as ItemFile but without a format.
     */
    data class ItemPhoto(
        val attachment: Uri,
        val name: String,
        val id: String = "",
        override val size: Long = 0L,
        val file: File? = null
    ) : AttachmentItem(uri = attachment, identity = id, size = size)


}
