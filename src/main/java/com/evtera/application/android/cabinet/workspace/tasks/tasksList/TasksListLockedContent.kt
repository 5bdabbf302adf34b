/*
 * Draws the task list's locked state as a full-screen Scaffold. It has a locked title bar, a
 * snackbar host tied to the fragment, and a body wrapped in pull-to-refresh. Refresh reuses
 * TasksListRefreshAction and the fragment's swipeRefreshState, so pulling here goes through the
 * same refresh handler and indicator state as other screens that use them.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh

class TasksListLockedContent(
    private val fragment: TasksListFragment
): ComposeContent() {

    @Composable
    override fun Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The snackbar host receives the Scaffold's SnackbarHostState through it. Only the
            // bottom inset from the Scaffold padding is applied to the refresh container, and the
            // top bar space is left to the Scaffold layout.
            Scaffold(
                topBar = { TasksListLockedTitle()() },
                snackbarHost = { TasksListSnackbarHost(fragment)(it) },
                content = { padding ->
                    PrimarySwipeRefresh(
                        state = fragment.swipeRefreshState,
                        onRefresh = TasksListRefreshAction(fragment),
                        modifier = Modifier.fillMaxSize().padding(
                            bottom = padding.calculateBottomPadding(),
                        ),
                        content = { TasksListLockedBody(fragment)() }
                    )
                }
            )
        }
    }
}
