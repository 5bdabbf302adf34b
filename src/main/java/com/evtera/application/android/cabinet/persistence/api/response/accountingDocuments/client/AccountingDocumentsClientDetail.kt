/*
 * Holds one client's accounting-document details as decoded by kotlinx.serialization, either for a
 * client group or for a single client. The keys main_contract and group_id map to camelCase
 * properties. Decoding fails when group, id, name, inn, ogrn, invoices or debt is missing, while
 * absent optional fields become null.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn.AccountingDocumentsClientOgrn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization decodes through the primary constructor only. The secondary constructor
 * serves code that builds instances directly without passing group.
 */
@Serializable
data class AccountingDocumentsClientDetail(
    val group: Boolean,
    val id: String,
    val name: String,
    val inn: String,
    val kpp: String? = null,
    val address: String? = null,
    val ogrn: AccountingDocumentsClientOgrn,
    val director: AccountingDocumentsClientDirector? = null,
    @SerialName("main_contract") val mainContract: AccountingDocumentsContract? = null,
    @SerialName("group_id") val groupId: String? = null,
    val invoices: Double,
    val debt: Double,
) {
    // Builds a detail for a single client, never a group.
    constructor(
        id: String,
        name: String,
        inn: String,
        kpp: String?,
        address: String?,
        ogrn: AccountingDocumentsClientOgrn,
        director: AccountingDocumentsClientDirector?,
        mainContract: AccountingDocumentsContract?,
        groupId: String?,
        invoices: Double,
        debt: Double,
    ) : this(false, id, name, inn, kpp, address, ogrn, director, mainContract, groupId, invoices, debt)
}
