/*
 * Five independent on/off switches, one per push category, compared by value.
 */
package com.evtera.application.cabinet.domain.model.core.user

data class PushSettings(
    val message: Boolean,
    val journal: Boolean,
    val contract: Boolean,
    val offer: Boolean,
    val rest: Boolean
)
