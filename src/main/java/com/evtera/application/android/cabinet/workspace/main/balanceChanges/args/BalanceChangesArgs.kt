/*
 * Bundles the organization and balance change type that one balance changes fetch is made with.
 */
package com.evtera.application.android.cabinet.workspace.main.balanceChanges.args

import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class BalanceChangesArgs(
    val organizationId: OrganizationId,
    val balanceChangesType: BalanceChangesType
)
