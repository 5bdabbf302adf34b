package com.evtera.application.android.cabinet.persistence.room.entity

/**
 * Embedded in Organization, so these six non-null fields become columns of that table.
 */
data class AdInfo(
    val adName: String,
    val address: String,
    val city: String,
    val region: String,
    val phone: String,
    val email: String
)
