/*
 * Copies key and value from an accounting indicator API response onto a new domain indicator,
 * setting its fields after construction.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingIndicator
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingIndicator as DomainAccountingIndicator

internal fun AccountingIndicator.mapToDomain(): DomainAccountingIndicator {
    val indicator = DomainAccountingIndicator()
    indicator.key = key
    indicator.value = value
    return indicator
}
