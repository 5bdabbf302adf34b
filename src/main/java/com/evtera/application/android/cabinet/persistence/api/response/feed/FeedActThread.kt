/*
 * Serializable thread summary with archived and closed flags; last may be null and has no default.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

@kotlinx.serialization.Serializable
class FeedActThread(
    val id: String,
    val name: String,
    val archived: Boolean,
    val closed: Boolean,
    val last: FeedThreadStateLast?
)
