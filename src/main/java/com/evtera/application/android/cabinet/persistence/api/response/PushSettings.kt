/*
 * Serializable set of five boolean flags, all required when decoding from JSON.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import kotlinx.serialization.Serializable

@Serializable
class PushSettings(
    val message: Boolean,
    val journal: Boolean,
    val contract: Boolean,
    val offer: Boolean,
    val rest: Boolean
) {
    /**
     * The no-argument constructor turns every flag on.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    constructor() : this(true, true,true,true,true)
}
