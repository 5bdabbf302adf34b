/*
 * Holds an organization's contract terms; date and margin may be null.
 */
package com.evtera.application.cabinet.domain.model.core.organization

import java.util.Date

data class OrganizationContract(
    val status: ContractStatus,
    val tariff: Tariff,
    val date: Date?,
    val isOffer: Boolean,
    val margin: Double?,
    val hasPayment: Boolean,
) {
    /**
     * Derived at construction from status.inProcess and isOffer, so it is not a constructor
     * parameter.
     */
    val isOfferConcluding = status.inProcess && isOffer
}
