/*
 * Shows an organization's agents as a pull-to-refresh list of bordered cards, inside a scaffold
 * with a titled top bar and a back button. AgentsListLayout gets its view model and asks it to
 * load agents on first display. It then draws the screen from the view model's agent list,
 * add-permission flag, progress state and refresh state. Each agent is drawn by AgentItem with a
 * FIRST, MIDDLE or LAST position, so that the cards and dividers join into one continuous block.
 * Tapping the add button or a card navigates by route string through the passed NavHostController.
 */
package com.evtera.application.android.cabinet.workspace.agents.agentsList

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.ItemPositionInList
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.core.composeUI.borderGrayColor
import com.evtera.application.android.cabinet.core.composeUI.shapeWithBorderForListItem
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.agents.agentDetail.AgentInfo
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import org.kodein.di.instance

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun AgentsListLayout(
    organizationId: OrganizationId,
    navController: NavHostController,
    onBackPressed: () -> Unit
) {

    // View model bound in a child DI that extends the local one
    val viewModel: AgentsListViewModel = bindProviderViewModel {
        // Constructor arguments are positional: the third is the error handler bound under the ALL
        // tag, and the organization id comes last.
        AgentsListViewModel(
            instance(),
            instance(),
            instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL),
            instance(),
            organizationId
        )
    }

    // Keyed on Unit, so this runs when the layout enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        // A load is requested only while the list is empty, so agents the view model already holds
        // are not fetched again; an empty result will be requested again the next time this runs.
        if (viewModel.agentsState.value.isEmpty()) {
            viewModel.getAgents.onNext(Unit)

        }
    }

    Scaffold(
        backgroundColor = backgroundGrayColor,
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.agents_title),
                navigationIcon = {
                    BackButton(onClick = onBackPressed)
                }
            )
        }) { paddingValues ->

        PrimarySwipeRefresh(
            state = viewModel.swipeRefreshState,
            modifier = Modifier.fillMaxSize(),
            onRefresh = {
                viewModel.getAgents.onNext(Unit)
                viewModel.swipeRefreshState.isRefreshing = true
            }) {

            // The 16 dp content padding surrounds the whole list, so the add button and the cards
            // share the same side margins.
            LazyColumn(
                contentPadding = PaddingValues(16.dp)
            ) {

                // The add button is the first lazy item, so it scrolls with the cards, and it is
                // shown only while the view model reports the add right.
                if(viewModel.addAgentRightState.value) {
                    item {
                        AccentButton(
                            R.string.agent_add,
                            modifier = Modifier.padding(bottom = 24.dp)
                        ) { navController.navigate("agent_add") }
                    }
                }

                // Index 0 is checked first, so with agents [a, b, c] the positions are FIRST,
                // MIDDLE, LAST, while a single agent gets FIRST.
                itemsIndexed(viewModel.agentsState.value) { index, agent ->
                    val position = when {
                        index == 0 -> ItemPositionInList.FIRST
                        index == viewModel.agentsState.value.lastIndex -> ItemPositionInList.LAST
                        else -> ItemPositionInList.MIDDLE
                    }

                    AgentItem(
                        agent = agent,
                        position = position
                    ) {
                        // The detail route is the fixed prefix followed by the agent id, for
                        // example "agent_detail/42".
                        navController.navigate("agent_detail/" + agent.id)
                    }
                }
            }
        }

        // The full-screen progress overlay is skipped during a pull-to-refresh, so only the swipe
        // indicator shows then; it is drawn after the list, so it sits on top.
        if(viewModel.progressBarState.isProgress() && !viewModel.swipeRefreshState.isRefreshing){ ProgressBarLayout() }

    }
}

@Composable
fun AgentItem(
    agent: FeedAgent,
    position: ItemPositionInList,
    onClick: () -> Unit
){

    // Only the LAST card gets bottom padding; every other card ends with the divider, and the next
    // card's top padding gives the spacing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .shapeWithBorderForListItem(position, 4.dp, 1.dp)
            .clickable(onClick = onClick)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = if(position == ItemPositionInList.LAST) 16.dp else 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        AgentInfo(
            agent = agent
        )

        // The divider separates a card from the next one, so the last card does without it.
        if (position != ItemPositionInList.LAST) {
            Divider(
                modifier = Modifier.padding(top = 16.dp),
                color = borderGrayColor
            )
        }

    }

}
