/*
 * Immutable shipping option whose flags state whether an address or a track number applies.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments

data class AccountingDocumentsShippingMethod(
    val id: String,
    val name: String,
    val useAddress: Boolean,
    val useTrackNumber: Boolean
)
