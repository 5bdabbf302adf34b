/*
 * Serializable new feed message: text, optional attachments and an optional nested FeedNewQuote,
 * tagged by new_id.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The quote is one nested object here, not separate id and text fields.
 */
@Serializable
data class FeedNewMessage(
    val text: String,
    val attachments: List<String>? = null,
    val quote: FeedNewQuote? = null,
    @SerialName("new_id")
    val newId: String
)
