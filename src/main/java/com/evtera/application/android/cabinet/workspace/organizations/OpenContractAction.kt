/*
 * Starts ContractActivity with no extras, so that screen is not told which organization is
 * selected here.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.workspace.settings.organizationContract.ContractActivity
import org.jetbrains.anko.startActivity

class OpenContractAction(
    private val activity: OrganizationsActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity<ContractActivity>()
    }
}
