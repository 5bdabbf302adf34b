/*
 * Hosts snackbars in the fragment's own snackbarHostState. The state passed in by the caller is
 * not used, so snackbars appear only when shown through the fragment's state.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

class TasksListSnackbarHost(private val fragment: TasksListFragment): @Composable (SnackbarHostState) -> Unit {
    @Composable
    override fun invoke(snackbarHostState: SnackbarHostState) {
        SnackbarHostWithoutPadding(fragment.snackbarHostState)
    }
}
