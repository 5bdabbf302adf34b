/*
 * Serializable request body carrying a single text field, encoded by kotlinx.serialization.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.Serializable

@Serializable
class JournalAddCommentRequest(
    val text: String
)
