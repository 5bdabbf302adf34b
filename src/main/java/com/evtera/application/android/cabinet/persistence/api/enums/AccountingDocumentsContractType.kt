/*
 * Contract types exchanged as JSON; each value's serial name is its constant name, case included.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.Serializable

@Serializable
enum class AccountingDocumentsContractType {
    BUYER,
    SUPPLIER,
    PRINCIPAL_SELL,
    PRINCIPAL_BUY,
    AGENT_SELL,
    AGENT_BUY,
    FACTORING,
    TRANSPORT,
    OTHER,
}
