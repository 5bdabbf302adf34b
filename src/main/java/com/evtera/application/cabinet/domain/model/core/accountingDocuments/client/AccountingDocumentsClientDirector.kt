/*
 * Holds a director's position and three name parts as non-null strings, compared and hashed by
 * value so equal directors match in sets and maps.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.client

class AccountingDocumentsClientDirector(
  val position: String,
  val surname: String,
  val name: String,
  val patronynic: String
) {

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is AccountingDocumentsClientDirector -> false
    position != other.position -> false
    surname != other.surname -> false
    name != other.name -> false
    patronynic != other.patronynic -> false
    else -> true
  }

  override fun hashCode(): Int {
    // The four strings are folded in declared order with factor 31, so swapping surname and name
    // generally gives a different hash.
    var result = position.hashCode()
    result = 31 * result + surname.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + patronynic.hashCode()
    return result
  }

  override fun toString(): String {
    return "AccountingDocumentsClientDirector(" +
      "position=$position, " +
      "surname=$surname, " +
      "name=$name, " +
      "patronynic=$patronynic" +
      ")"
  }

}
