/*
 * Copies caption, key and value from a balance change API response onto a new domain balance
 * change. The caption goes into the domain field named cation.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.response.accounting.balanceChanges.BalanceChange
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChange as DomainBalanceChange

internal fun BalanceChange.mapToDomain(): DomainBalanceChange {
    val change = DomainBalanceChange()
    change.cation = caption
    change.key = key
    change.value = value
    return change
}
