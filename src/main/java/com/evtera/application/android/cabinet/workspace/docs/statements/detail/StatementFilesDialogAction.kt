/*
 * Opens the activity's filesDialogFragment when invoked, handing it the activity's
 * supportFragmentManager to show the dialog.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

internal class StatementFilesDialogAction internal constructor(
    private val activity: StatementActivity
) : Function0<Unit> {
    public override operator fun invoke() {
        activity.filesDialogFragment.showDialog(activity.supportFragmentManager)
    }
}
