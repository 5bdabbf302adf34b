/*
 * Builds the tasks screen's search mode as a full-size box holding a Material Scaffold. Its top
 * bar and body are built from the same filter parameters and fragment, so they share one filter
 * state.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class TasksListWithSearchContent(
    private val filterParams: FilterParams,
    private val fragment: TasksListFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Scaffold passes the padding that keeps the body clear of the top bar as it, and this
            // is forwarded to the list content.
            Scaffold(
                topBar = { SearchTopAppBar(filterParams, fragment).Content() },
                content = { SearchTasksListContent(filterParams, fragment).Content(it) },
            )
        }
    }
}
