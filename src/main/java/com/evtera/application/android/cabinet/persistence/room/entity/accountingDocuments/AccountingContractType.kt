/*
 * Nine contract types: BUYER, SUPPLIER, sell and buy variants, FACTORING, TRANSPORT, OTHER.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

enum class AccountingContractType {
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
