/*
 * Serializable debt record holding a visibility flag and a sum.
 */
package com.evtera.application.android.cabinet.persistence.api.response.organization

import kotlinx.serialization.Serializable

@Serializable
class OrganizationDebt(
    val show: Boolean,
    val sum: Double,
) {
    /**
     * Calling it with no arguments gives show true and sum 999.0.
     */
    constructor() : this(
        show = true,
        sum = 999.0
    )
}
