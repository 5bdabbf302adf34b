/*
 * Lists how often a service recurs: none, monthly, quarterly or yearly.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.products

enum class AccountingDocumentsProductServicePeriodicity {
    NONE,
    MONTH,
    QUARTER,
    YEAR
}
