/*
 * Carries the fields for creating a contract. Every field is optional and defaults to null, so
 * callers can build it with named arguments and set only what they know. It compares and hashes by
 * value across all ten fields.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import java.util.Date

class AccountingDocumentsContractNew(
  val clientId: AccountingDocumentsClientId? = null,
  val comment: String? = null,
  val date: Date? = null,
  val files: List<String>? = null,
  val groupId: String? = null,
  val name: String? = null,
  val number: String? = null,
  val orgId: String? = null,
  val term: Date? = null,
  val type: AccountingDocumentsContractType? = null
) {

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is AccountingDocumentsContractNew -> false
    clientId != other.clientId -> false
    comment != other.comment -> false
    date != other.date -> false
    // List equality checks elements and their order, so the same strings in a different order make
    // two instances unequal.
    files != other.files -> false
    groupId != other.groupId -> false
    name != other.name -> false
    number != other.number -> false
    orgId != other.orgId -> false
    term != other.term -> false
    type != other.type -> false
    else -> true
  }

  override fun hashCode(): Int {
    // Each null field adds 0, so an instance with every field null hashes to 0.
    var result = clientId.hashCode()
    result = 31 * result + comment.hashCode()
    result = 31 * result + date.hashCode()
    result = 31 * result + files.hashCode()
    result = 31 * result + groupId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + number.hashCode()
    result = 31 * result + orgId.hashCode()
    result = 31 * result + term.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String {
    return "AccountingDocumentsContractNew(" +
      "clientId=$clientId, " +
      "comment=$comment, " +
      "date=$date, " +
      "files=$files, " +
      "groupId=$groupId, " +
      "name=$name, " +
      "number=$number, " +
      "orgId=$orgId, " +
      "term=$term, " +
      "type=$type" +
      ")"
  }

}
