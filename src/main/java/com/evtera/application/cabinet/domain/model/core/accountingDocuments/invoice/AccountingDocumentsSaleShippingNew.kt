/*
 * Holds shipping values for a new sale, with every property nullable.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

data class AccountingDocumentsSaleShippingNew(
	val address: String?,
	val consigneeId: String?,
	val consignorId: String?,
	val methodId: String?,
	val isUniversalDocument: Boolean?,
	val trackNumber: String?
) {
	/**
	 * Takes only the first four properties and sets isUniversalDocument and trackNumber to null.
	 */
	constructor(
		address: String?,
		consigneeId: String?,
		consignorId: String?,
		methodId: String?
	): this(
		address = address,
		consigneeId = consigneeId,
		consignorId = consignorId,
		methodId = methodId,
		isUniversalDocument = null,
		trackNumber = null
	)
}
