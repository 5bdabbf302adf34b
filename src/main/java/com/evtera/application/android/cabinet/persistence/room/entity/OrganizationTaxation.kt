/*
 * Holds three taxation strings with no Room annotations, and compares by identity since it is no
 * data class.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

class OrganizationTaxation(
    @JvmField val key: String,
    @JvmField val name: String,
    @JvmField val full: String
)
