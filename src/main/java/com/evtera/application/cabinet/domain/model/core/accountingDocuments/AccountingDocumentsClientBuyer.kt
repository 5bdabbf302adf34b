/*
 * Entity identified by AccountingDocumentsClientId with a name, inn, integer debt and group flag;
 * name and inn are lateinit, so both must be set before they are read.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments

import com.evtera.library.commons.architecture.domain.entity.BaseEntity

class AccountingDocumentsClientBuyer :
    BaseEntity<AccountingDocumentsClientId, AccountingDocumentsClientBuyer>() {

    lateinit var name: String
    var debt: Int = 0
    lateinit var inn: String
    var group: Boolean = false

}
