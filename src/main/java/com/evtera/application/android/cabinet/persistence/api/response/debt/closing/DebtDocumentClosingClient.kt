/*
 * Holds one client decoded with kotlinx.serialization, with its contracts; an absent contracts key
 * decodes as null.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.closing

import kotlinx.serialization.Serializable

@Serializable
data class DebtDocumentClosingClient(
    val id: String,
    val name: String,
    val contracts: List<DebtDocumentClosingContract>? = null,
)
