/*
 * When invoked, hands the fragment's ShowApprovalAction for this tab to
 * outsourcerMode.ifClientOrShowAlert.
 */
package com.evtera.application.android.cabinet.workspace.journal

class ClientOrAlertAction(private val fragment: JournalFragment,
                          private val tab: JournalTab): () -> Unit {
    override fun invoke() {
        fragment.outsourcerMode.ifClientOrShowAlert(fragment.ShowApprovalAction(tab))
    }
}
