/*
 * Draws the top bar of the locked tasks screen, using the tasks screen title string. It is aligned
 * to the top center through BoxScopeInstance, which has effect only inside a Box.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.cabinet1c.R

class TasksListLockedTitle: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CenterTopAppBar(stringResource(R.string.tasks_screen_title), with(BoxScopeInstance) { Modifier.align(Alignment.TopCenter) })
    }
}
