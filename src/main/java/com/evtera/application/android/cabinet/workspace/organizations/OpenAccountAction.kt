/*
 * Opens AccountActivity from the organizations screen; as a () -> Unit it fits wherever a click
 * callback is expected.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.workspace.account.AccountActivity
import org.jetbrains.anko.startActivity

class OpenAccountAction(
    private val activity: OrganizationsActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity<AccountActivity>()
    }
}
