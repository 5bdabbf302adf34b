/*
 * Mutable client entity built on the shared base entity, adding registration details, a director,
 * a main contract and money totals. copy gives a separate instance whose scalar fields can change
 * without affecting the original.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.client

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientOgrn
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import com.evtera.library.commons.architecture.domain.entity.Entity

class AccountingDocumentsClientDetail : BaseEntity<AccountingDocumentsClientId, AccountingDocumentsClientDetail>() {

  var group: Boolean = false

  lateinit var name: String

  lateinit var inn: String

  var kpp: String? = null

  var address: String? = null

  lateinit var ogrn: AccountingDocumentsClientOgrn

  var director: AccountingDocumentsClientDirector? = null

  var mainContract: AccountingDocumentsContract? = null

  var groupId: String? = null

  var invoices: Double = 0.0

  var debt: Double = 0.0

  /**
   * Copies field by field into a new instance, but ogrn, director and mainContract are assigned by
   * reference, so both instances share the same mutable contract. Reading name, inn or ogrn here
   * throws if any was never set.
   */
  fun copy(): AccountingDocumentsClientDetail = AccountingDocumentsClientDetail().also { entity ->
    entity.identity = identity
    entity.group = group
    entity.name = name
    entity.inn = inn
    entity.kpp = kpp
    entity.address = address
    entity.ogrn = ogrn
    entity.director = director
    entity.mainContract = mainContract
    entity.groupId = groupId
    entity.invoices = invoices
    entity.debt = debt
  }

}
