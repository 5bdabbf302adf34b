/*
 * Serializable container that groups balance change entries into separate bank and cash lists.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting.balanceChanges

import kotlinx.serialization.Serializable

@Serializable
class BalanceChanges(
    val bank: List<BalanceChange>,
    val cash: List<BalanceChange>
)
