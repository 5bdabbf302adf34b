/*
 * Maps one journal record from an API response, with totals, approval state, tariff and lists of
 * units, services, reports and communications, onto a Kotlin type using kotlinx.serialization and
 * the JSON key names given in each SerialName.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import com.evtera.application.android.cabinet.persistence.api.enums.JournalStatus
import com.evtera.application.android.cabinet.persistence.api.enums.TariffUnit
import com.evtera.application.android.cabinet.persistence.api.response.TariffResponse
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a key missing from the payload decodes to
 * null instead of failing. Callers must null-check each field. The tariff_id key is decoded as a
 * whole TariffResponse object, not a plain id string. The period and autoagreed_date keys are the
 * only date fields, and they use different serializers: HttpDateSerializer and
 * NullableHttpDateSerializer.
 */
@Serializable
data class Journal(
    @SerialName("id")
    val id: String? = null,
    @SerialName("org_id")
    val organizationId: String? = null,
    @SerialName("period")
    @Serializable(HttpDateSerializer::class)
    val period: Date? = null,
    @SerialName("sum")
    val sum: JournalSum? = null,
    @SerialName("tariff_id")
    val tariffResponse: TariffResponse? = null,
    @SerialName("range")
    val range: String? = null,
    @SerialName("units_name")
    val tariffUnit: TariffUnit? = null,
    @SerialName("units_total")
    val unitsTotal: Int? = null,
    @SerialName("client")
    val client: JournalTotal? = null,
    @SerialName("booker")
    val booker: JournalTotal? = null,
    @SerialName("restoration_total")
    val restorationTotal: Int? = null,
    @SerialName("services_total")
    val servicesTotal: Int? = null,
    @SerialName("status")
    val status: JournalStatus? = null,
    @SerialName("approval")
    val approval: JournalApproval? = null,
    @SerialName("communications_total")
    val communicationsTotal: JournalCommunications? = null,
    @SerialName("reports_total")
    val reportsTotal: Int? = null,
    @SerialName("communications")
    val communications: List<JournalCommunication>? = null,
    @SerialName("units")
    val units: List<JournalUnit>? = null,
    @SerialName("reports")
    val reports: List<JournalReports>? = null,
    @SerialName("services")
    val services: List<JournalService>? = null,
    @SerialName("autoagreed_date")
    @Serializable(NullableHttpDateSerializer::class)
    val autoAgreedDate: Date? = null,
    @SerialName("days_to_autoagreed")
    val daysToAutoAgreed: Int? = null
)
