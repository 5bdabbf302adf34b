/*
 * Converts a journal API response into the domain Journal model, and a journal total response into
 * its domain counterpart. The journal mapper first checks thirteen required fields and returns
 * JournalIsEmpty at the first null, so a partly filled domain journal is never returned. It then
 * maps the optional values and lists, turning nested ids and statuses into domain values through
 * other mapToDomain extensions chosen by receiver type. Finally it assembles the result by setting
 * each property on a freshly created DomainJournal. The user argument is used only to build the
 * approval.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.journals

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain as mapTariffToDomain
import com.evtera.application.android.cabinet.persistence.api.enums.JournalCommunicationMessenger
import com.evtera.application.android.cabinet.persistence.api.enums.JournalCommunicationType
import com.evtera.application.android.cabinet.persistence.api.enums.JournalCommunicationWay
import com.evtera.application.android.cabinet.persistence.api.enums.TariffUnit
import com.evtera.application.android.cabinet.persistence.api.response.journal.Journal
import com.evtera.application.android.cabinet.persistence.api.response.journal.JournalTotal
import com.evtera.application.cabinet.domain.model.core.journal.JournalData
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalIsEmpty
import com.evtera.application.cabinet.domain.model.core.journal.JournalUserApproval
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.model.core.journal.Journal as DomainJournal
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunication as DomainJournalCommunication
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunicationMessenger as DomainJournalCommunicationMessenger
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunicationType as DomainJournalCommunicationType
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunicationWay as DomainJournalCommunicationWay
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunications as DomainJournalCommunications
import com.evtera.application.cabinet.domain.model.core.journal.JournalReports as DomainJournalReports
import com.evtera.application.cabinet.domain.model.core.journal.JournalService as DomainJournalService
import com.evtera.application.cabinet.domain.model.core.journal.JournalSum as DomainJournalSum
import com.evtera.application.cabinet.domain.model.core.journal.JournalTotal as DomainJournalTotal
import com.evtera.application.cabinet.domain.model.core.journal.JournalUnit as DomainJournalUnit
import com.evtera.application.cabinet.domain.model.core.journal.TariffUnit as DomainTariffUnit

// Any missing required field yields JournalIsEmpty.
fun Journal.mapToDomain(user: OrganizationUser?): JournalData {
    // Because let is inline, each `return JournalIsEmpty` below returns from mapToDomain itself,
    // not just from the lambda. When every check passes, the lambda's last expression, the built
    // DomainJournal, becomes the result.
    return let { journalData ->
        val id = journalData.id ?: return JournalIsEmpty
        val bookerId = journalData.booker ?: return JournalIsEmpty
        val clientId = journalData.client ?: return JournalIsEmpty
        val organizationId = journalData.organizationId ?: return JournalIsEmpty
        val period = journalData.period ?: return JournalIsEmpty
        val range = journalData.range ?: return JournalIsEmpty
        val restorationTotal = journalData.restorationTotal ?: return JournalIsEmpty
        val servicesTotal = journalData.servicesTotal ?: return JournalIsEmpty
        val statusId = journalData.status ?: return JournalIsEmpty
        val sum = journalData.sum ?: return JournalIsEmpty
        val tariffResponse = journalData.tariffResponse ?: return JournalIsEmpty
        val unitsTotal = journalData.unitsTotal ?: return JournalIsEmpty
        val reportsTotal = journalData.reportsTotal ?: return JournalIsEmpty

        val journalId = JournalId(id)
        // booker, client and status each go through a mapToDomain extension chosen by the
        // receiver's type. A failure or null handling inside those mappers is not guarded here.
        val booker = bookerId.mapToDomain()
        val client = clientId.mapToDomain()
        val domainOrganizationId = OrganizationId(organizationId)
        val status = statusId.mapToDomain()
        // Copies the six sum components one to one, with no recalculation, so total is taken as
        // sent even if the parts do not add up to it.
        val domainSum = sum.let { journalSum ->
            DomainJournalSum(
                free = journalSum.free,
                pricing = journalSum.pricing,
                restoration = journalSum.restoration,
                services = journalSum.services,
                tariff = journalSum.tariff,
                total = journalSum.total,
            )
        }
        // The import alias keeps the tariff mapper apart from the mapToDomain overloads in this
        // package. Only the response's key is passed on, and the rest of tariffResponse is
        // dropped.
        val tariff = tariffResponse.key.mapTariffToDomain()
        // An absent tariff unit stays null. Any enum value other than OPERATION and EMPLOYEE also
        // becomes null instead of failing, so a newly added response constant is silently dropped.
        val tariffUnit = journalData.tariffUnit?.let {
            when (it) {
                TariffUnit.OPERATION -> DomainTariffUnit.OPERATION
                TariffUnit.EMPLOYEE -> DomainTariffUnit.EMPLOYEE
                else -> null
            }
        }
        // An approval is produced only when the response has one and the caller passed a user;
        // with a null user it is null even if the server sent approval data. The author and date
        // come from the response, and the user comes from the caller.
        val approval = journalData.approval?.let {
            if (user != null)
                JournalUserApproval(it.author, user, it.date, )
            else
                null
        }
        // Unlike the lists below, the communication totals stay null when absent rather than
        // getting an empty default.
        val communicationsTotal = journalData.communicationsTotal?.let {
            DomainJournalCommunications(it.calls, it.messages)
        }
        // Every list field defaults to an empty list when absent, so the four domain lists set
        // here are never null. The type mapping has no else branch, so each response type must be
        // listed, while a null messenger or way stays null.
        val communications = journalData.communications?.map {
            DomainJournalCommunication(
                date = it.date,
                type = when (it.type) {
                    JournalCommunicationType.CALL -> DomainJournalCommunicationType.CALL
                    JournalCommunicationType.MESSAGE -> DomainJournalCommunicationType.MESSAGE
                },
                duration = it.duration,
                participants = it.participants,
                amount = it.amount,
                messenger = it.messenger?.let { messenger ->
                    when (messenger) {
                        JournalCommunicationMessenger.EMAIL -> DomainJournalCommunicationMessenger.EMAIL
                        JournalCommunicationMessenger.CABINET -> DomainJournalCommunicationMessenger.CABINET
                        JournalCommunicationMessenger.TELEGRAM -> DomainJournalCommunicationMessenger.TELEGRAM
                        JournalCommunicationMessenger.VK -> DomainJournalCommunicationMessenger.VK
                        JournalCommunicationMessenger.VIBER -> DomainJournalCommunicationMessenger.VIBER
                        JournalCommunicationMessenger.SKYPE -> DomainJournalCommunicationMessenger.SKYPE
                        JournalCommunicationMessenger.FACEBOOK -> DomainJournalCommunicationMessenger.FACEBOOK
                    }
                },
                way = it.way?.let { way ->
                    when (way) {
                        // The direction names change here: IN becomes INCOMING and OUT becomes
                        // OUTGOING.
                        JournalCommunicationWay.IN -> DomainJournalCommunicationWay.INCOMING
                        JournalCommunicationWay.OUT -> DomainJournalCommunicationWay.OUTGOING
                    }
                }
            )
        } ?: emptyList()
        // Each unit's nested client and booker go through the same receiver-typed mapToDomain
        // extensions as the journal's own booker and client.
        val units = journalData.units?.map {
            DomainJournalUnit(
                client = it.client.mapToDomain(),
                booker = it.booker.mapToDomain(),
                group = it.group,
                id = it.id,
                name = it.name,
            )
        } ?: emptyList()
        val reports = journalData.reports?.map {
            DomainJournalReports(
                date = it.date, name = it.name,
            )
        } ?: emptyList()
        // A null service comment becomes an empty string, so domain services always carry a
        // non-null comment. The other fields are copied as they are.
        val services = journalData.services?.map {
            DomainJournalService(
                name = it.name, tariff = it.tariff, beyond = it.beyond, units = it.units, price = it.price, sum = it.sum, comment = it.comment ?: ""
            )
        } ?: emptyList()
        val autoAgreedDate = journalData.autoAgreedDate
        val daysToAutoAgreed = journalData.daysToAutoAgreed

        // The journal is built with a no-argument constructor and filled through also. Any
        // property not assigned below keeps the default the domain class gives it.
        DomainJournal().also {
            it.identity = journalId
            it.booker = booker
            it.client = client
            it.organizationId = domainOrganizationId
            it.period = period
            it.range = range
            it.restorationTotal = restorationTotal
            it.servicesTotal = servicesTotal
            it.status = status
            it.sum = domainSum
            it.tariff = tariff
            it.tariffUnit = tariffUnit
            it.unitsTotal = unitsTotal
            it.approval = approval
            it.communicationsTotal = communicationsTotal
            it.reportsTotal = reportsTotal
            it.communications = communications
            it.units = units
            it.reports = reports
            it.services = services
            it.autoAgreedDate = autoAgreedDate
            it.daysToAutoAgreed = daysToAutoAgreed
        }
    }
}

/**
 * A direct copy of beyond, free and tariff, with no null checks or JournalIsEmpty fallback, unlike
 * the journal mapper above.
 */
fun JournalTotal.mapToDomain(): DomainJournalTotal {
    return DomainJournalTotal(
        beyond = this.beyond,
        free = this.free,
        tariff = this.tariff,
    )
}
