/*
 * A dialog callback that does nothing, for dialogs needing no action.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.content.DialogInterface

class JournalEmptyDialogListener : (DialogInterface) -> Unit {
	override fun invoke(dialog: DialogInterface) {}
}
