/*
 * Lays out the statement screen in a Material Scaffold: a centred top bar with a back arrow and
 * the statement title, a snackbar host driven by the activity's snackbarHostState, and a
 * pull-to-refresh area wrapping StatementLayoutContent. The scrollState given to the constructor
 * feeds both the content and the top bar's ScrollView elevation, so the bar's shadow follows
 * scrolling. All UI state is read from, and written to, the activity.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding
import com.evtera.cabinet1c.R

internal class StatementLayoutScaffold internal constructor(
    private val scrollState: ScrollState,
    private val activity: StatementActivity
) {
    @Composable
    public fun Content() {
        // Back navigation goes through the activity's onBackPressed, so any back handling there
        // applies here too.
        Scaffold(topBar = {
            CenterTopAppBar(title = stringResource(id = R.string.docs_statement_title), navigationIcon = {
                MenuButton(imageVector = Icons.AutoMirrored.Filled.ArrowBack, onClick = {
                    activity.onBackPressed()
                })
            }, elevation = Elevation.ScrollView(
                scrollState = scrollState
            ))
        }, snackbarHost = {
            SnackbarHostWithoutPadding(snackbarHostState = activity.snackbarHostState)
        }, content = { innerPadding ->
            PrimarySwipeRefresh(state = activity.swipeRefreshState, modifier = Modifier.fillMaxSize(), onRefresh = {
                activity.swipeRefreshState.isRefreshing = true

                activity.statementId?.let {
                    // Pulling sets the shared swipeRefreshState to refreshing and then reloads by
                    // pushing the id into getStatementSubject; when statementId is null the
                    // spinner is still turned on but no request is sent.
                    activity.getStatementSubject.onNext(it)
                };
            }, content = { StatementLayoutContent(scrollState, activity)() })
        })
    }
}
