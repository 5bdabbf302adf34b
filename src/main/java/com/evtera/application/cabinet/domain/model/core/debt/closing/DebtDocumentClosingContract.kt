/*
 * Mutable entity for a contract that holds a presentation string, four counters and a position,
 * all of them starting at zero.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing

import com.evtera.library.commons.architecture.domain.entity.BaseEntity

class DebtDocumentClosingContract : BaseEntity<ClosingDocumentContractId, DebtDocumentClosingContract>() {
    /**
     * Must be set before it is read.
     */
    lateinit var presentation: String
    var overdue: Int = 0
    var debits: Int = 0
    var done: Int = 0
    var postponed: Int = 0
    var position: Int = 0
}
