/*
 * Builds the white top app bar used in search mode. It reports every change to the search text,
 * and the back arrow, as a new filter value on the fragment's filterStateSubject. Each emission is
 * a copy of the current FilterParams in which only findString changes.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.core.composeUI.SearchBar

class SearchTopAppBar(
    private val filterParams: FilterParams,
    private val fragment: TasksListFragment
) : ComposeContent() {

    @Composable
    override fun Content() {
        // Trimming happens on every keystroke, so "  report " is sent as "report". Input made only
        // of spaces is sent as an empty string, not as null.
        TopAppBar(
            title = {
                SearchBar(
                    onValueChanged = { text ->
                        fragment.filterStateSubject.onNext(
                            filterParams.copy(findString = text.trim())
                        )
                    }
                )
            },
            navigationIcon = {
                MenuButton(imageVector = Icons.AutoMirrored.Filled.ArrowBack) {
                    // The back arrow sets findString to null instead of trimming it. Every other
                    // filter field stays as it was.
                    fragment.filterStateSubject.onNext(
                        filterParams.copy(findString = null)
                    )
                }
            },
            backgroundColor = Color.White,
        )
    }
}
