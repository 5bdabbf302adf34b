/*
 * Holds a client's requisites as found by tax number. Equality and hashing cover all six fields by
 * value, so two lookups of the same record are equal and can serve as the same set or map key.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn

class AccountingDocumentsClientByInn(
  val id: String?,
  val name: String,
  val inn: String,
  val kpp: String?,
  val address: String?,
  val ogrn: AccountingDocumentsClientOgrn
) {

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is AccountingDocumentsClientByInn -> false
    id != other.id -> false
    name != other.name -> false
    inn != other.inn -> false
    kpp != other.kpp -> false
    address != other.address -> false
    ogrn != other.ogrn -> false
    else -> true
  }

  override fun hashCode(): Int {
    // When id, kpp or address is null, it adds 0 to the hash through Kotlin's Any?.hashCode
    // extension, so a null hashes the same as a value whose hash is 0.
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + inn.hashCode()
    result = 31 * result + kpp.hashCode()
    result = 31 * result + address.hashCode()
    result = 31 * result + ogrn.hashCode()
    return result
  }

  override fun toString(): String {
    return "AccountingDocumentsClientByInn(" +
      "id=$id, " +
      "name=$name, " +
      "inn=$inn, " +
      "kpp=$kpp, " +
      "address=$address, " +
      "ogrn=$ogrn" +
      ")"
  }

}
