/*
 * Pairs a tariff key with a name; equality compares both strings.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

data class TariffId(

    val key: String,
    val name: String

)
