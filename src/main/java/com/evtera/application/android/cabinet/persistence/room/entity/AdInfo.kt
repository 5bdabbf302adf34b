/*
 * Six text fields that Organization embeds without a prefix, so each one is stored as its own
 * column.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

data class AdInfo(
    @JvmField val adName: String,
    @JvmField val address: String,
    @JvmField val city: String,
    @JvmField val region: String,
    @JvmField val phone: String,
    @JvmField val email: String
)
