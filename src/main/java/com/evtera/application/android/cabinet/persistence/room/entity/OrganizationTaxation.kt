package com.evtera.application.android.cabinet.persistence.room.entity

/**
 * Not a data class, so two instances compare by reference.
 */
class OrganizationTaxation(
    val key: String,
    val name: String,
    val full: String
)
