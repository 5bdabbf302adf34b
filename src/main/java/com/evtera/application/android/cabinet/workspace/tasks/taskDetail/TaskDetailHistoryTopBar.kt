/*
 * Builds the top bar for the task history screen: a centred title from resources, a back button
 * that pops the navigation back stack, and an elevation driven by contentScrollState. The scroll
 * state passed in should be the one used by the history content underneath, so the elevation
 * follows that content's scroll position.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.cabinet1c.R

class TaskDetailHistoryTopBar(
    private val contentScrollState: ScrollState,
    private val navController: NavController,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CenterTopAppBar(
            title = stringResource(R.string.calendar_task_detail_history),
            navigationIcon = {
                BackButton() {
                    navController.popBackStack()
                }
            },
            elevation = Elevation.ScrollView(contentScrollState)
        )
    }
}
