package com.evtera.application.cabinet.domain.model.core.feed

/**
 * userName is declared in the body, so equals, hashCode, copy and toString ignore it.
 */
data class FeedAuthor(
    val id: FeedAuthorId?,
    val name: String,
    val type: FeedAuthorType
) {
    // Falls back to name when no user name is set
    var userName: String = ""
        get() = field.ifBlank { name }
}
