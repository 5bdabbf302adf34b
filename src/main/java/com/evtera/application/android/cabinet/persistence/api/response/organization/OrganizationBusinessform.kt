/*
 * Serializable key-and-name pair decoded from an organization response.
 */
package com.evtera.application.android.cabinet.persistence.api.response.organization

import kotlinx.serialization.Serializable

@Serializable
class OrganizationBusinessform(
    val key: String,
    val name: String,
)
