/*
 * Holds the decoded result of a client search: a required status, plus a client and error text
 * that decode to null when the payload omits them.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsClientSearchStatus
import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsClientSearchResult(
    val status: AccountingDocumentsClientSearchStatus,
    val client: AccountingDocumentsClientByInn? = null,
    val error: String? = null
)
