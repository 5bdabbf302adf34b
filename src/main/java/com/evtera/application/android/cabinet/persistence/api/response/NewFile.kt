/*
 * Serializable response record for a file, plus a secondary constructor that builds a sample
 * instance from just a date and preview.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the JSON; mimeType is nullable but has no default,
 * so its key is still required under default Json settings.
 */
@Serializable
class NewFile(
    val id: String,
    val name: String,
    val topic: String? = null,
    val thread: String? = null,
    val extension: String,
    @Serializable(HttpDateSerializer::class) val date: Date,
    val size: Int,
    @SerialName("mime") val mimeType: String?,
    val preview: FilePreview? = null,
    val owner: String,
    @SerialName("upload_id") val uploadId: String? = null,
) {
    // Sample file with fixed placeholder values
    constructor(date: Date, preview: FilePreview?) : this(
        id = "id",
        name = "image",
        topic = null,
        thread = null,
        extension = "Name",
        date = date,
        size = 1,
        mimeType = null,
        preview = preview,
        owner = "ownerId",
        uploadId = null,
    )
}
