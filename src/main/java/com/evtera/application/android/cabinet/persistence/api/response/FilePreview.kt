/*
 * Preview location decoded through URISerializer, together with its width and height.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import com.evtera.application.android.cabinet.persistence.api.serializers.URISerializer
import java.net.URI
import kotlinx.serialization.Serializable

@Serializable
class FilePreview(
    @Serializable(with = URISerializer::class) val url: URI,
    val width: Int,
    val height: Int
) {
    /**
     * Builds a preview from a URI alone with a 1-by-1 size.
     */
    constructor(url: URI) : this(url, 1, 1)
}
