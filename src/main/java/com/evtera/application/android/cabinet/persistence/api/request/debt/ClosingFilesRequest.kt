/*
 * Serializable data class pairing a list of debit ids with a list of attachment strings.
 */
package com.evtera.application.android.cabinet.persistence.api.request.debt

import kotlinx.serialization.Serializable

@Serializable
data class ClosingFilesRequest(
    val debitId: List<String>,
    val attachments: List<String>,
)
