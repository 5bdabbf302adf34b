/*
 * Draws the locked tasks body. It shows the process layout when the organization's contract status
 * is in process, and the generic locked layout otherwise. A centered progress indicator is drawn
 * over either while progress is on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtera.application.android.cabinet.core.composeUI.LockedStateLayout
import com.evtera.application.android.cabinet.core.composeUI.ProcessStateLayout

class TasksListLockedBody(private val fragment: TasksListFragment): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (fragment.organization?.contract?.status?.inProcess == true) {
            // A missing organization or contract makes isOffer default to false.
            ProcessStateLayout(fragment.organization?.contract?.isOffer ?: false, Modifier)
        } else {
            LockedStateLayout()
        }
        if (fragment.progressBarState.isProgress) {
            // BoxScopeInstance supplies align outside a Box lambda, so the centering takes effect
            // only when the caller places this inside a Box.
            CircularProgressIndicator(modifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) })
        }
    }
}
