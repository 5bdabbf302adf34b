/*
 * Serializable taxation entry with a key, a short name and a full text.
 */
package com.evtera.application.android.cabinet.persistence.api.response.organization

import kotlinx.serialization.Serializable

@Serializable
class OrganizationTaxation(
    val key: String,
    val name: String,
    val full: String,
)
