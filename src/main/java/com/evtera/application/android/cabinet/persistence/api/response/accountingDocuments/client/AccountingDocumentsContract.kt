/*
 * Holds one accounting contract of a client as decoded from JSON by kotlinx.serialization, mapping
 * snake_case keys onto properties and reading both dates through a nullable HTTP-date serializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsContractType
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The keys date, term, group_id and files may be absent and then fall back to null, while group,
 * comment and type have no default, so input missing them fails to decode.
 */
@Serializable
data class AccountingDocumentsContract(
    val group: Boolean,
    val id: String,
    @SerialName("org_id")
    val orgId: String,
    @SerialName("client_id")
    val clientId: String,
    val name: String,
    val number: String?,
    @Serializable(with = NullableHttpDateSerializer::class)
    val date: Date? = null,
    val type: AccountingDocumentsContractType,
    val comment: String,
    @Serializable(with = NullableHttpDateSerializer::class)
    val term: Date? = null,
    @SerialName("group_id")
    val groupId: String? = null,
    val files: List<NewFile>? = null
){
    /**
     * Passes every argument through unchanged and fixes group to false; it has no defaults, so
     * callers must supply all eleven values.
     */
    constructor(
        id: String,
        orgId: String,
        clientId: String,
        name: String,
        number: String?,
        date: Date?,
        type: AccountingDocumentsContractType,
        comment: String,
        term: Date?,
        groupId: String?,
        files: List<NewFile>?
    ) : this(false, id, orgId, clientId, name, number, date, type, comment, term, groupId, files)
}
