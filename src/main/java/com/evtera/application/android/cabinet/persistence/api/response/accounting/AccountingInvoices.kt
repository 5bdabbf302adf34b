package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

/**
 * An empty JSON array decodes fine here; only an absent or null key fails.
 */
@Serializable
data class AccountingInvoices(
    val bills: List<AccountingInvoiceBill>,
    val debt: List<AccountingIndicator>,
    val overdue: List<AccountingIndicator>
) {
    // Empty instance; all fields are still required when decoding
    constructor() : this(emptyList(), emptyList(), emptyList())
}
