/*
 * Holds debt and loan lists of indicators; both are lateinit, so reading either before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

import kotlinx.collections.immutable.ImmutableList

class AccountingBorrowing {

    lateinit var debt: ImmutableList<AccountingIndicator>

    lateinit var loan: ImmutableList<AccountingIndicator>

}
