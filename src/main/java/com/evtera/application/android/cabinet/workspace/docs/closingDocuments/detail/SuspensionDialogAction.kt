/*
 * Shows the suspension dialog whenever invoked, with no mode check.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

class SuspensionDialogAction(private val activity: DebitDetailActivity) : Function0<Unit> {
    override fun invoke() {
        // The tag names this dialog within the fragment manager.
        activity.suspensionDialogFragment.show(activity.supportFragmentManager, "suspensionDialog")
    }
}
