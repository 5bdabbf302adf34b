/*
 * Wraps a String so client ids are typed apart from plain strings.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments

data class AccountingDocumentsClientId(val value: String)
