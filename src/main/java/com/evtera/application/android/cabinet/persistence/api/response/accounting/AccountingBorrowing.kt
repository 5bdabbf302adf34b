package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

/**
 * JSON null for either list is rejected, since neither type is nullable.
 */
@Serializable
data class AccountingBorrowing(
    val debt: List<AccountingIndicator>,
    val loan: List<AccountingIndicator>
) {
    // Both fields stay required when deserializing; this constructor only supplies an empty instance.
    constructor() : this(emptyList(), emptyList())
}
