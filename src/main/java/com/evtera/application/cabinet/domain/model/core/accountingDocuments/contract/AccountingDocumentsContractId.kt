/*
 * Wraps a contract's string id so that ids compare by value rather than by reference.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract

class AccountingDocumentsContractId(val value: String) {

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is AccountingDocumentsContractId -> false
    value != other.value -> false
    else -> true
  }

  override fun hashCode(): Int {
    // The hash is the wrapped string's own hash, so an id of "a" hashes to 97.
    return value.hashCode()
  }

  override fun toString(): String {
    return "AccountingDocumentsContractId(" +
      "value=$value" +
      ")"
  }

}
