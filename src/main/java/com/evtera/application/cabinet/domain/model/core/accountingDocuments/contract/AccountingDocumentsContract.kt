/*
 * Mutable contract entity tied to a client by its id. Its lateinit fields clientId, type, name,
 * comment and orgId must be assigned before any read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import java.util.Date

class AccountingDocumentsContract : BaseEntity<AccountingDocumentsContractId, AccountingDocumentsContract>() {

  lateinit var clientId: AccountingDocumentsClientId

  var group: Boolean = false

  lateinit var type: AccountingDocumentsContractType

  lateinit var name: String

  var number: String? = null

  lateinit var comment: String

  var date: Date? = null

  var term: Date? = null

  var groupId: String? = null

  /**
   * Defaults to null rather than an empty list, so null and empty are separate states.
   */
  var files: ArrayList<File>? = null

  lateinit var orgId: String

}
