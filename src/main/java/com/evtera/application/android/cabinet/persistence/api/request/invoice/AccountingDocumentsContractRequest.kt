/*
 * Models a serializable contract request body: kotlinx.serialization maps clientId and groupId to
 * snake_case keys and converts date and term through HttpDateSerializer. The other fields keep
 * their own names as keys.
 */
package com.evtera.application.android.cabinet.persistence.api.request.invoice

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsContractType
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every property defaults to null, so decoding accepts an object that omits any of these keys.
 */
@Serializable
class AccountingDocumentsContractRequest(
    @SerialName("client_id")
    val clientId: String? = null,
    val comment: String? = null,
    @Serializable(HttpDateSerializer::class)
    val date: Date? = null,
    val files: List<String>? = null,
    @SerialName("group_id")
    val groupId: String? = null,
    val name: String? = null,
    val number: String? = null,
    @Serializable(HttpDateSerializer::class)
    val term: Date? = null,
    val type: AccountingDocumentsContractType? = null
)
