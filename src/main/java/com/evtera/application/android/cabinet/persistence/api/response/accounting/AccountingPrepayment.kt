package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

/**
 * List counterpart of AccountingPrepaymentGeneral; a null for either key fails decoding.
 */
@Serializable
data class AccountingPrepayment(
    val debit: List<AccountingIndicator>,
    val credit: List<AccountingIndicator>
) {
    // Empty instance; all fields are still required when decoding
    constructor() : this(emptyList(), emptyList())
}
