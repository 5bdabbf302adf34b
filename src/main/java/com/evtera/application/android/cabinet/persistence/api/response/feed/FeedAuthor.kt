/*
 * Serializable author with a nullable id; the two-argument constructor sets name to empty.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.Serializable

@Serializable
class FeedAuthor(val id: String? = null, val name: String, val type: FeedAuthorType) {
    constructor(id: String?, type: FeedAuthorType) : this(id = id, name = "", type = type)
}
