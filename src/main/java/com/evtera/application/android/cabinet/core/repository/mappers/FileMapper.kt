/*
 * Converts files between the Room entity, the domain File and the network NewFile. The Room entity
 * and the domain object round-trip the uri as a string and flatten the preview into a uri, a width
 * and a height. The domain identity is split into its local and server ids. A NewFile also gets a
 * download URI built either from the default contract or from an organization-scoped path.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import android.webkit.MimeTypeMap
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.file.Preview
import com.evtera.application.cabinet.domain.model.core.file.Size
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.nullIfEmpty
import java.net.URI
import com.evtera.application.android.cabinet.persistence.room.entity.file.File as FileDto
import com.evtera.application.android.cabinet.persistence.room.entity.file.Preview as PreviewDto

internal fun FileDto.mapToDomain(): File {
    val identity = FileId(this.id, this.localId)
    // URI.create throws IllegalArgumentException if the stored string is not a valid URI.
    val uri = this.uri?.run { URI.create(this) }
    val preview = this.preview?.run {
        Preview(this.uri, Size(width, height))
    }
    val fileSize = this.size
    val extension = this.extension
    val mime = this.mimeType
    val name = this.name

    return File().also {
        it.identity = identity
        it.uri = uri
        it.localUri = this.localUri
        it.name = name
        it.topicId = this.topicId
        it.threadId = this.threadId
        it.size = fileSize
        it.extension = extension
        it.mimeType = mime
        it.preview = preview
        it.date = this.date
        it.owner = this.owner
        // The upload id is not read from the entity, and mapToRoom does not write it either, so it
        // is always null after a database read.
        it.uploadId = null
    }
}


internal fun File.mapToRoom(): FileDto {
    val mime = this.mimeType
    val size = this.size
    val extension = this.extension

    val preview = this.preview?.run {
        PreviewDto(
            previewUri,
            previewSize.width,
            previewSize.height
        )
    }

    // The arguments are positional, so their order must match the entity constructor, with the
    // local id before the server id.
    return FileDto(
        identity.localId,
        identity.serverId,
        this.uri?.toString(),
        this.name,
        this.topicId,
        this.threadId,
        extension,
        size,
        mime,
        preview,
        this.localUri,
        this.date,
        this.owner,
    )
}

/**
 * The defaults, localId 0 and no local uri, describe a file known only from the server response.
 */
internal fun NewFile.mapToDomain(
    server: CabinetContracts.Server,
    localId: Long = 0,
    localUri: URI? = null,
    organizationId: OrganizationId? = null,
): File {
    val fileId = this.id

    val mime = this.mimeType
    val extension = this.extension

    val mimeType = mime?.run {
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension)
    }

    val uploadId = this.uploadId?.nullIfEmpty()

    val preview = this.preview?.run { Preview(url, Size(width, height)) }

    // Without an organization, the URI comes from CabinetContracts.createFileUri. With one, the
    // path fileBP/<id> is appended to the server's api base and the organization value is added as
    // the ufa_org_id query parameter.
    val uri: URI = if (organizationId == null) {
        CabinetContracts.createFileUri(server, fileId)
    } else {
        val organization = organizationId.value
        server
            .api
            .newBuilder()
            .addPathSegments("fileBP/$fileId")
            .addQueryParameter("ufa_org_id", organization)
            .build()
            .toUri()
    }

    return File().also {
        it.identity = FileId(this.id, localId)
        it.uri = uri
        it.name = this.name
        it.topicId = this.topic
        it.threadId = this.thread
        it.size = this.size
        it.extension = extension
        it.mimeType = mimeType
        it.date = this.date
        it.owner = this.owner
        it.preview = preview
        it.localUri = localUri
        it.uploadId = uploadId
    }
}
