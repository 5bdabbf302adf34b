/*
 * Request body pairing an id with quote text, serialized by kotlinx.serialization.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.Serializable

@Serializable
class FeedNewQuote(
    val id: String,
    val text: String
)
