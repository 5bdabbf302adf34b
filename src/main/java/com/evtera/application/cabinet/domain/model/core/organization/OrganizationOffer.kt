/*
 * Contract, invoice and payment step flags for one organization; invoiceDate nullable.
 */
package com.evtera.application.cabinet.domain.model.core.organization

import java.util.Date

data class OrganizationOffer(
    val id: OrganizationId,
    val contractStep: Boolean,
    val invoiceStep: Boolean,
    val paymentStep: Boolean,
    val invoiceDate: Date?,
)
