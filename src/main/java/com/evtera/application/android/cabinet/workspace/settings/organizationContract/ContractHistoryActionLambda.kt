/*
 * Binds one ContractHistoryAction to a handler so the pair can be used where a no-argument
 * callback is needed; each invoke passes the same action.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction

class ContractHistoryActionLambda(
    val function: (ContractHistoryAction) -> Unit,
    val action: ContractHistoryAction
) : () -> Unit {
    override fun invoke() {
        function.invoke(action)
    }
}
