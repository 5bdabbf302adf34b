/*
 * Converts an API feed history into its domain form, mapping every added and edited act with the
 * same organization id and server.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedHistory
import com.evtera.application.cabinet.domain.model.core.feed.FeedHistory as CFeedHistory
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

/**
 * A null added or edited list stays null rather than becoming empty, and an empty list maps to an
 * empty list; map keeps act order.
 */
internal fun FeedHistory.mapToDomain(
    id: OrganizationId,
    server: CabinetContracts.Server
): CFeedHistory = CFeedHistory(
    historyId = historyId,
    added = added?.map { act -> act.mapToDomain(id, server) },
    edited = edited?.map { act -> act.mapToDomain(id, server) }
)
