package com.evtera.application.android.cabinet.persistence.room.entity

import java.util.Date

/**
 * Embedded in Organization. Room stores Date only through a registered type converter; date and
 * margin may be NULL.
 */
data class OrganizationContract(
    val status: ContractStatus,
    val tariff: Tariff,
    val date: Date?,
    val isOffer: Boolean,
    val margin: Double?,
    val hasPayment: Boolean
)
