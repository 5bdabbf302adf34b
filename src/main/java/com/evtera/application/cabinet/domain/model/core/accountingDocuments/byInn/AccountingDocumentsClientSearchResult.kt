/*
 * Bundles the outcome of a client lookup by tax number: a status, an optional client and optional
 * error text. Equality compares the nested client through that class's own field-by-field equals.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn

class AccountingDocumentsClientSearchResult(
  val status: AccountingDocumentsClientSearchStatus,
  val client: AccountingDocumentsClientByInn?,
  val error: String?
) {

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is AccountingDocumentsClientSearchResult -> false
    status != other.status -> false
    client != other.client -> false
    error != other.error -> false
    else -> true
  }

  override fun hashCode(): Int {
    var result = status.hashCode()
    // A null client or a null error each adds 0 to the hash.
    result = 31 * result + client.hashCode()
    result = 31 * result + error.hashCode()
    return result
  }

  override fun toString(): String {
    return "AccountingDocumentsClientSearchResult(" +
      "status=$status, " +
      "client=$client, " +
      "error=$error" +
      ")"
  }

}
