/*
 * Listener for the No button; it only dismisses the dialog that was clicked.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import android.content.DialogInterface

internal class TaskRemindersDismissListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }

}
