/*
 * Holds a registration number with an optional date; two instances are equal only when both the
 * number and the date match.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn

import java.util.Date

class AccountingDocumentsClientOgrn(
  val number: String,
  val date: Date?
) {

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is AccountingDocumentsClientOgrn -> false
    number != other.number -> false
    date != other.date -> false
    else -> true
  }

  override fun hashCode(): Int {
    var result = number.hashCode()
    // A null date adds 0, so the hash is then just 31 times the number's hash.
    result = 31 * result + date.hashCode()
    return result
  }

  override fun toString(): String {
    return "AccountingDocumentsClientOgrn(" +
      "number=$number, " +
      "date=$date" +
      ")"
  }

}
