/*
 * Serializable request body naming a client by inn and ufa_org_id, with a nullable group_id.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * groupId has no default value, so callers must pass null explicitly.
 */
@Serializable
data class AccountingDocumentsClientRequest(
    val inn: String,
    @SerialName("ufa_org_id")
    val ufaOrgId: String,
    @SerialName("group_id")
    val groupId: String?,
)
