/*
 * Opens the files dialog only when outsourcerMode.ifClientOrShowAlert runs its block.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

class FilesDialogAction(private val activity: DebitDetailActivity): Function0<Unit> {
    override fun invoke() {
        activity.outsourcerMode.ifClientOrShowAlert {
            activity.filesDialogFragment.showDialog(activity.supportFragmentManager)
        }
    }
}
