/*
 * Converts a stored accounting client row into the domain client detail, copying fields across and
 * wrapping ids, OGRN and director in value objects. Director and main contract stay null when the
 * row has none. For the contract, a blank number becomes null, the type is chosen by the stored
 * enum's ordinal and files are set to null.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClient
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientOgrn
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDirector
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType

import io.reactivex.rxjava3.functions.Function

import kotlin.NoWhenBranchMatchedException

internal object ChangesClientDetailMapper :
    Function<AccountingClient, AccountingDocumentsClientDetail> {

    override fun apply(client: AccountingClient): AccountingDocumentsClientDetail {
        val id = AccountingDocumentsClientId(client.id)
        val ogrn = AccountingDocumentsClientOgrn(
            number = client.ogrn.number,
            date = client.ogrn.date
        )
        // The four director fields are passed by position in this order, so the constructor's
        // parameter order must stay the same.
        val director = client.director?.let {
            AccountingDocumentsClientDirector(
                it.position,
                it.surname,
                it.name,
                it.patronynic
            )
        }
        val mainContract = client.mainContract?.let {
            val contractId = AccountingDocumentsContractId(it.id)
            val clientId = AccountingDocumentsClientId(it.clientId)
            // A blank number such as "  " becomes null, and a null number stays null; any other
            // text is kept as it is.
            val number = it.number?.ifBlank {
                null
            }
            // the stored contract type is mapped by its position in the enum
            val type = when (it.type.ordinal) {
                // Ordinal 0 gives BUYER and 8 gives OTHER. The stored enum's constant order must
                // match this list, since inserting or reordering a constant there changes the
                // mapped type without any error. An ordinal above 8 throws and fails the whole
                // mapping.
                0 -> AccountingDocumentsContractType.BUYER
                1 -> AccountingDocumentsContractType.SUPPLIER
                2 -> AccountingDocumentsContractType.PRINCIPAL_SELL
                3 -> AccountingDocumentsContractType.PRINCIPAL_BUY
                4 -> AccountingDocumentsContractType.AGENT_SELL
                5 -> AccountingDocumentsContractType.AGENT_BUY
                6 -> AccountingDocumentsContractType.FACTORING
                7 -> AccountingDocumentsContractType.TRANSPORT
                8 -> AccountingDocumentsContractType.OTHER
                else -> throw NoWhenBranchMatchedException()
            }

            // this.clientId and this.number point at the contract's properties, while the bare
            // names on the right are the local vals built above.
            AccountingDocumentsContract().apply {
                identity = contractId
                group = it.group
                orgId = it.orgId
                this.clientId = clientId
                name = it.name
                this.number = number
                date = it.date
                this.type = type
                comment = it.comment
                term = it.term
                groupId = it.groupId
                // Files are not taken from the row, so every mapped main contract has null files.
                files = null
            }
        }

        val name = client.name
        val inn = client.inn

        return AccountingDocumentsClientDetail().apply {
            identity = id
            group = client.group
            this.name = name
            this.inn = inn
            kpp = client.kpp
            address = client.address
            this.ogrn = ogrn
            this.director = director
            this.mainContract = mainContract
            groupId = client.groupId
            // Invoices and debt are passed through unchanged; ClientDetailChangeChecker compares
            // them, together with identity and name, to decide whether two states are the same.
            invoices = client.invoices
            debt = client.debt
        }
    }
}
