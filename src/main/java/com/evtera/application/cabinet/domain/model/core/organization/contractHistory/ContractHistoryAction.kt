package com.evtera.application.cabinet.domain.model.core.organization.contractHistory

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import java.util.Date

/**
 * Действие договорной истории организации.
 */
data class ContractHistoryAction(

    /** id. */
    val organizationId: OrganizationId,

    /** Дата. */
    val date: Date,

    /** Форма. */
    val form: String,

    /** Действие. */
    val action: HistoryAction,

    /** Текст. */
    val text: String,
)
