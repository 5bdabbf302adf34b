/*
 * Serializable data class whose JSON body holds only a list of attachment strings.
 */
package com.evtera.application.android.cabinet.persistence.api.request.debt

import kotlinx.serialization.Serializable

@Serializable
data class StatementFilesRequest(
    val attachments: List<String>
)
