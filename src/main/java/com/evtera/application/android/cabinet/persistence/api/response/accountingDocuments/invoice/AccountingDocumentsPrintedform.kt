/*
 * Holds one printed-form record of five strings and an integer order, mapped by
 * kotlinx.serialization.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice

import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsPrintedform(val command: String, val id: String, val form: String, val manager: String, val handler: String, val order: Int)
