/*
 * Builds a domain contract from a server contract response. Plain fields are copied, ids are
 * wrapped in their typed id classes, a blank number is dropped and the type enum is translated by
 * name. Server files are matched by server id against files already stored on the device, so each
 * mapped file keeps its local id and local URI when one exists.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsContractType
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

/**
 * server, organizationId and localFiles are read only when mapping files, so a contract with no
 * files ignores them.
 */
fun AccountingDocumentsContract.mapToDomain(
    server: CabinetContracts.Server,
    organizationId: OrganizationId,
    localFiles: List<File>
): com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract {
    // Inside apply, this is the new domain object, so every source value is read through
    // this@mapToDomain to reach the response receiver.
    return com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract().apply {
        identity = AccountingDocumentsContractId(
            value = this@mapToDomain.id
        )
        group = this@mapToDomain.group
        orgId = this@mapToDomain.orgId
        clientId = AccountingDocumentsClientId(
            value = this@mapToDomain.clientId
        )
        name = this@mapToDomain.name
        // Null, empty and whitespace-only numbers all become null. For example, "  " maps to null
        // while "12" is kept.
        number = if (this@mapToDomain.number.isNullOrBlank()) null else this@mapToDomain.number
        date = this@mapToDomain.date
        // This when has no else branch. Each response type maps to the domain constant of the same
        // name, and a new response constant fails compilation until it is added here.
        type = when (this@mapToDomain.type) {
            AccountingDocumentsContractType.BUYER -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.BUYER
            AccountingDocumentsContractType.SUPPLIER -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.SUPPLIER
            AccountingDocumentsContractType.PRINCIPAL_SELL -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.PRINCIPAL_SELL
            AccountingDocumentsContractType.PRINCIPAL_BUY -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.PRINCIPAL_BUY
            AccountingDocumentsContractType.AGENT_SELL -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.AGENT_SELL
            AccountingDocumentsContractType.AGENT_BUY -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.AGENT_BUY
            AccountingDocumentsContractType.FACTORING -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.FACTORING
            AccountingDocumentsContractType.TRANSPORT -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.TRANSPORT
            AccountingDocumentsContractType.OTHER -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.OTHER
        }
        comment = this@mapToDomain.comment
        term = this@mapToDomain.term
        groupId = this@mapToDomain.groupId
        // A null file list stays null. For each server file, find returns the first local file
        // whose identity.serverId equals the file id. With no match, the file gets localId 0 and a
        // null localUri. The mapped list is copied into an ArrayList.
        files = this@mapToDomain.files?.map { newFile ->
            val localFile = localFiles.find { file -> file.identity.serverId == newFile.id }

            newFile.mapToDomain(
                server = server,
                localId = localFile?.identity?.localId ?: 0,
                localUri = localFile?.localUri,
                organizationId = organizationId
            )
        }?.let { ArrayList(it) }
    }
}
