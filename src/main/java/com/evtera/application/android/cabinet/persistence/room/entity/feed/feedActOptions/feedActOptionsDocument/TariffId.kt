/*
 * Tariff reference kept inline as two text columns, key and name.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

data class TariffId(
        @JvmField val key: String,
        @JvmField val name: String
)
