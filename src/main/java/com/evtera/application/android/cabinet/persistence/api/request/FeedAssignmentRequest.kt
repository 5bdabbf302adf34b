/*
 * Serializable body that posts text, with optional attachments, quote id and quote text, tagged by
 * new_id.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only text and newId are required; the other fields default to null.
 */
@Serializable
data class FeedAssignmentRequest(
    val text: String,
    val attachments: List<String>? = null,
    val quoteId: String? = null,
    val quoteText: String? = null,
    @SerialName("new_id")
    val newId: String
)
