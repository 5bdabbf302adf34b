/*
 * A keyed Double value plus the cation string; both strings are lateinit.
 */
package com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges

class BalanceChange {

    var value: Double = 0.0
    lateinit var key: String
    lateinit var cation: String

}
