/*
 * Holds a taxation option as key, name and full text, compared by value.
 */
package com.evtera.application.cabinet.domain.model.core.organization

data class OrganizationTaxation(
    val key: String,
    val name: String,
    val full: String,
)
