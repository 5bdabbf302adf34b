/*
 * Serializable client record with a required name, inn and nested ogrn object; id, kpp and address
 * default to null, so the input may leave them out.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn

import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsClientByInn(
    val id: String? = null,
    val name: String,
    val inn: String,
    val kpp: String? = null,
    val address: String? = null,
    val ogrn: AccountingDocumentsClientOgrn
)
