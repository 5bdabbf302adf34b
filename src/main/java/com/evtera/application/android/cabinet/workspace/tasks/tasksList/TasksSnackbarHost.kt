/*
 * Fills a Scaffold's snackbar slot by drawing the fragment's own snackbarHostState.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

internal class TasksSnackbarHost(
    private val fragment: TasksListFragment,
) : @Composable (SnackbarHostState) -> Unit {

    @Composable
    override fun invoke(it: SnackbarHostState) {
        // The it argument is ignored, so messages must be posted to fragment.snackbarHostState to
        // appear here.
        SnackbarHostWithoutPadding(fragment.snackbarHostState)
    }
}
