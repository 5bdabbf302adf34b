/*
 * Serializable reference to a feed topic that carries only its id.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

@kotlinx.serialization.Serializable
class FeedActTopic(
    val id: String
)
