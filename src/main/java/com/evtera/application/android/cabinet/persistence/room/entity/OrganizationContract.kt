/*
 * Contract details embedded in Organization without a prefix; only date and margin may be stored
 * as NULL.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

import java.util.Date

data class OrganizationContract(
    @JvmField val status: ContractStatus,
    @JvmField val tariff: Tariff,
    @JvmField val date: Date?,
    @JvmField val isOffer: Boolean,
    @JvmField val margin: Double?,
    @JvmField val hasPayment: Boolean
)
