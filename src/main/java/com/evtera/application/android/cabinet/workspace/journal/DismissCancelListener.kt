/*
 * Dismisses the dialog whenever it is cancelled.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.content.DialogInterface

internal
class DismissCancelListener(): DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        di.dismiss()
    }
}
