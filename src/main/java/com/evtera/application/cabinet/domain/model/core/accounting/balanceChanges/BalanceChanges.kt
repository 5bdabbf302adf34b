/*
 * Cash and bank lists of balance changes, the same two sides as the bankroll; both are lateinit.
 */
package com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges

import kotlinx.collections.immutable.ImmutableList

class BalanceChanges {

    lateinit var cash: ImmutableList<BalanceChange>
    lateinit var bank: ImmutableList<BalanceChange>

}
