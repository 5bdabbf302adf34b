/*
 * Describes a printed form with an integer order and five strings, keeping the generated equals
 * and copy but overriding hashCode and toString.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

data class AccountingDocumentsPrintedform(
	val order: Int,
	val command: String,
	val id: String,
	val form: String,
	val manager: String,
	val handler: String
) {
	// Hashing and printing take order last, after the string properties.
	override fun hashCode(): Int {
		// Each string is folded in by multiplying by 31, and Int overflow wraps silently.
		var result = command.hashCode()
		result = result * 31 + id.hashCode()
		result = result * 31 + form.hashCode()
		result = result * 31 + manager.hashCode()
		result = result * 31 + handler.hashCode()
		// The hash of an Int is its own value. Equals still compares all six properties.
		return result * 31 + order.hashCode()
	}

	override fun toString(): String =
		"AccountingDocumentsPrintedform(command=$command, id=$id, form=$form, manager=$manager, handler=$handler, order=$order)"
}
