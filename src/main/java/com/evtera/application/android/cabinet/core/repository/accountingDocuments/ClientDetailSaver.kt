/*
 * Writes a client's details, in the form built by ClientDetailRequest, into the local Room store
 * through the client DAO's insertOrUpdate. As an RxJava Consumer it fits doOnSuccess or subscribe,
 * and it runs on whatever thread delivers the value. Every domain field is copied into an
 * AccountingClient entity. The OGRN, the optional director and the optional main contract are each
 * rebuilt as their entity types.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClient
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClientDirector
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClientOgrn
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingContract
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingContractType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import io.reactivex.rxjava3.functions.Consumer
import kotlin.NoWhenBranchMatchedException

class ClientDetailSaver constructor(
    private val repository: AndroidAccountingDocumentsRepository
) : Consumer<AccountingDocumentsClientDetail> {

    override fun accept(clientDetail: AccountingDocumentsClientDetail) {
        repository.accountingClientDao.insertOrUpdate(
            AccountingClient(
                clientDetail.identity.value,
                clientDetail.group,
                clientDetail.name,
                clientDetail.inn,
                clientDetail.kpp,
                clientDetail.address,
                clientDetail.ogrn.run {
                    AccountingClientOgrn(number, date)
                },
                clientDetail.director?.run {
                    // The patronymic is stored as it stands; details produced by
                    // ClientDetailRequest carry an empty string there instead of null.
                    AccountingClientDirector(
                        position,
                        surname,
                        name,
                        patronynic
                    )
                },
                clientDetail.mainContract?.run {
                    // The contract identity and client id are unwrapped to raw values, while orgId
                    // is passed as it stands.
                    AccountingContract(
                        identity.value,
                        group,
                        orgId,
                        clientId.value,
                        name,
                        number,
                        date,
                        // Domain contract types map onto entity types in declaration order
                        when (type.ordinal) {
                            // Because the match goes by ordinal, reordering or inserting constants
                            // in either enum silently changes which entity type is stored. For
                            // example, ordinal 2 stores PRINCIPAL_SELL. Any ordinal above 8 throws
                            // NoWhenBranchMatchedException out of accept.
                            0 -> AccountingContractType.BUYER
                            1 -> AccountingContractType.SUPPLIER
                            2 -> AccountingContractType.PRINCIPAL_SELL
                            3 -> AccountingContractType.PRINCIPAL_BUY
                            4 -> AccountingContractType.AGENT_SELL
                            5 -> AccountingContractType.AGENT_BUY
                            6 -> AccountingContractType.FACTORING
                            7 -> AccountingContractType.TRANSPORT
                            8 -> AccountingContractType.OTHER
                            else -> throw NoWhenBranchMatchedException()
                        },
                        comment,
                        term,
                        groupId
                    )
                },
                clientDetail.groupId,
                clientDetail.invoices,
                clientDetail.debt
            )
        )
    }
}
