/*
 * Holds a business form as a key and name, compared by value.
 */
package com.evtera.application.cabinet.domain.model.core.organization

data class OrganizationBusinessform(
    val key: String,
    val name: String,
)
