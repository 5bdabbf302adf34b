/*
 * Wraps the string identifier so organization ids compare by value.
 */
package com.evtera.application.cabinet.domain.model.core.organization

data class OrganizationId(
    val value: String,
)
