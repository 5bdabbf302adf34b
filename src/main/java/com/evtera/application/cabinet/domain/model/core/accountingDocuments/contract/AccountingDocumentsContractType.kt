/*
 * Lists contract kinds, with the principal and agent kinds each split into sell and buy.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract

enum class AccountingDocumentsContractType {
    BUYER,
    SUPPLIER,
    PRINCIPAL_SELL,
    PRINCIPAL_BUY,
    AGENT_SELL,
    AGENT_BUY,
    FACTORING,
    TRANSPORT,
    OTHER
}
