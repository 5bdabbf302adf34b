/*
 * Stores a list of API units in the local unit table through the repository's accountingUnitDao.
 * Each unit is converted to a Room entity carrying its id, shorthand, code and name. As an RxJava
 * Consumer it can be attached where a stream emits the unit list.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.unit.AccountingDocumentsUnit
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsUnit as AccountingDocumentsUnitEntity

import io.reactivex.rxjava3.functions.Consumer

class UnitListInserter(
        private val repository: AndroidAccountingDocumentsRepository
)
    :Consumer<List<AccountingDocumentsUnit>>{

    override fun accept(t: List<AccountingDocumentsUnit>) {

        // An empty list still reaches insertOrUpdate, as an empty ArrayList.
        repository.accountingUnitDao.insertOrUpdate(
                ArrayList(t.map {
                    AccountingDocumentsUnitEntity(
                        id = it.id,
                        shorthand = it.shorthand,
                        code = it.code,
                        name = it.name)
                })
        )

    }

}
