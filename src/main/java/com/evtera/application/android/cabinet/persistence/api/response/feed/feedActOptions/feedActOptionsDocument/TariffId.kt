/*
 * Serializable pair of a tariff key string and a name string, both required.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import kotlinx.serialization.Serializable

@Serializable
class TariffId (
    val key: String,
    val name: String,
)
