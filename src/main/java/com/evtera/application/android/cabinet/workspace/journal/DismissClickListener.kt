/*
 * Dismisses the dialog on any button click, whichever button was pressed.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.content.DialogInterface

internal
class DismissClickListener(): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
