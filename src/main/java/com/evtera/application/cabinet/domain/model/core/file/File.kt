/*
 * Models a file that may exist only on the device or also on the server. The create factory builds
 * a local file from a ContentResolver, and isUploaded and type are recomputed from identity and
 * mimeType on each read.
 */
package com.evtera.application.cabinet.domain.model.core.file

import com.evtera.library.commons.FileTypeExtension
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import com.evtera.library.commons.contentResolver.ContentResolver
import java.net.URI
import java.util.Date

class File : BaseEntity<FileId, File>() {

    var uri: URI? = null

    var localUri: URI? = null

    lateinit var name: String

    var topicId: String? = null

    var threadId: String? = null

    lateinit var extension: String

    var date: Date? = null

    var size: Int = 0

    var mimeType: String? = null

    var preview: Preview? = null

    var owner: String? = null

    var uploadId: String? = null

    /**
     * True only when the identity carries a server id; create always yields false.
     */
    val isUploaded: Boolean get() = identity.serverId != null

    val type: FileTypeExtension get() = FileTypeExtension.fromMimeType(mimeType)

    companion object {

        fun create(uri: URI, contentResolver: ContentResolver): File {
            val thisFile = File()

            // Runs before any field is filled, so an unresolvable uri yields no file at all.
            if (!contentResolver.canResolve(uri))
                throw IllegalArgumentException("Can not resolve this uri.")

            // No server id, so the file counts as not uploaded until identity is replaced.
            thisFile.identity = FileId(null, 0L)
            thisFile.uri = null
            thisFile.localUri = uri
            thisFile.name = contentResolver.resolveFileName(uri)
            thisFile.extension = contentResolver.resolveFileType(uri)
            // toInt keeps only the low 32 bits, so sizes past Int.MAX_VALUE wrap around.
            thisFile.size = contentResolver.resolveFileSize(uri).toInt()
            thisFile.mimeType = contentResolver.resolveMimeType(uri)
            // Type reads mimeType, so it must be set first; image previews reuse the local uri
            // with a 0x0 size.
            thisFile.preview = if (thisFile.type == FileTypeExtension.IMAGE) Preview(uri, Size(0, 0)) else null
            return thisFile
        }
    }

    override fun toString(): String {
        return "File(uri=$uri, localUri=$localUri, name='$name', topicId=$topicId, threadId=$threadId, extension='$extension', date=$date, size=$size, mimeType=$mimeType, preview=$preview, owner=$owner, uploadId=$uploadId, isUploaded=$isUploaded, type=$type)"
    }
}
