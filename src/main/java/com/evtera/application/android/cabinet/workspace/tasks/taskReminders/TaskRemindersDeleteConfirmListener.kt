/*
 * Yes button of the delete confirmation. It emits the current task's identity on
 * deleteRemindersSubject and then closes the dialog. calendarTask must be set by then, or !!
 * throws.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import android.content.DialogInterface

internal class TaskRemindersDeleteConfirmListener(private val activity: TaskRemindersActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        activity.deleteRemindersSubject.onNext(activity.calendarTask!!.identity)
        di.dismiss()
    }


}
