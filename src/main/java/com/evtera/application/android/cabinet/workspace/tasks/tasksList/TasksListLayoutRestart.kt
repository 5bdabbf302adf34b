/*
 * Restart callback that calls the fragment's TasksListLayout again with the saved changed mask.
 * Bit 0 is set and the mask is passed through updateChangedFlags; the incoming Int is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TasksListLayoutRestart(
    private val fragment: TasksListFragment,
    private val changed: Int
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        fragment.TasksListLayout(updateChangedFlags(changed or 1), composer)
    }
}
