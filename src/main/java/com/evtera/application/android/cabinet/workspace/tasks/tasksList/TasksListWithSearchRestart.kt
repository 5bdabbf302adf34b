/*
 * Restart callback that calls TasksListWithSearch again with the captured filter params and
 * changed mask. Bit 0 is set and the mask is run through updateChangedFlags; here the mask goes
 * after the composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TasksListWithSearchRestart(
    private val fragment: TasksListFragment,
    private val params: FilterParams,
    private val changed: Int
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        fragment.TasksListWithSearch(params, composer, updateChangedFlags(changed or 1))
    }
}
