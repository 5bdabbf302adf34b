/*
 * An aggregate journal for one organization and period, holding units, services, communications
 * and reports together with client and booker totals, money sums, status and optional approval.
 * The lateinit fields have no default, so each must be assigned before it is first read, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.evtera.application.cabinet.domain.model.core.journal

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.Tariff
import com.evtera.library.commons.architecture.domain.entity.AggregationRoot
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import java.util.Date

class Journal : BaseEntity<JournalId, Journal>(), AggregationRoot<JournalId, Journal>, JournalData {
    lateinit var organizationId: OrganizationId
    lateinit var period: Date
    lateinit var range: String

    lateinit var tariff: Tariff
    lateinit var sum: JournalSum

    lateinit var units: List<JournalUnit>
    lateinit var client: JournalTotal
    lateinit var booker: JournalTotal

    /**
     * These counters start at zero and the nullable fields below start at null, so unlike the
     * lateinit ones they can be read straight after construction.
     */
    var unitsTotal: Int = 0
    var tariffUnit: TariffUnit? = null
    var servicesTotal: Int = 0
    var communicationsTotal: JournalCommunications? = null
    var restorationTotal: Int = 0
    var reportsTotal: Int = 0
    lateinit var services: List<JournalService>

    lateinit var status: JournalStatus

    var approval: JournalUserApproval? = null
    var autoAgreedDate: Date? = null
    var daysToAutoAgreed: Int? = null

    lateinit var communications: List<JournalCommunication>
    lateinit var reports: List<JournalReports>

    companion object
}
