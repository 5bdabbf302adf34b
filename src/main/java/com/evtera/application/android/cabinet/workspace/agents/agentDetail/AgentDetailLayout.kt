/*
 * Renders the agent detail screen: a scaffold with a top bar that navigates back, then either a
 * progress indicator or a scrolling column holding the agent's contact header and one collapsible
 * card per right type. AgentDetailLayout builds an AgentDetailViewModel from injected interactors
 * plus the organization and agent ids. It reads the view model's progress, agent and rights state
 * to decide what to draw. AgentInfo lays out the avatar, name, position and tappable email and
 * phone links. AgentsRightsCard keeps its own expanded flag, which shows or hides a list of
 * enabled and disabled rights.
 */
package com.evtera.application.android.cabinet.workspace.agents.agentDetail

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.core.composeUI.borderGrayColor
import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRightType
import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRightsTypedList
import com.evtera.application.cabinet.domain.useCase.agents.GetAgentsRightsInteractor
import com.evtera.application.cabinet.domain.useCase.agents.GetFeedAgentInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.emailOrChooser
import com.evtera.library.android.commons.phone
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.accompanist.flowlayout.FlowRow
import org.kodein.di.instance
import kotlin.NoWhenBranchMatchedException

/**
 * Screen entry point taking the navigation controller for the back action and the ids the view
 * model needs; the agent and rights data come only from the view model, not from parameters.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun AgentDetailLayout(
    navController: NavHostController,
    organizationId: OrganizationId,
    agentId: String
) {
    // The factory lambda pulls both interactors and the error handler tagged ALL from the Kodein
    // container, and passes organizationId and agentId positionally as the last two constructor
    // arguments.
    val viewModel: AgentDetailViewModel = bindProviderViewModel {
        AgentDetailViewModel(
            getAgentsRightsInteractor = instance<GetAgentsRightsInteractor>(),
            getFeedAgentInteractor = instance<GetFeedAgentInteractor>(),
            errorHandler = instance<ErrorHandler>(tag = ErrorHandlerModule.ErrorHandlerType.ALL),
            organizationId,
            agentId
        )
    }

    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.agent_detail),
                navigationIcon = {
                    BackButton {
                        // Back pops the current destination off the navigation stack, returning to
                        // the screen beneath it.
                        navController.popBackStack()
                    }
                }
            )
        },
        backgroundColor = backgroundGrayColor
    ) {
        // While the view model reports progress, the spinner replaces the whole content, so
        // neither the agent header nor the rights cards are composed.
        if (viewModel.progressBarState.isProgress()) {
            ProgressBarLayout()
        } else {
            // Scroll is applied before fillMaxSize and padding, so the 16 dp inset sits inside the
            // scrolling area and moves with the content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The header is drawn only once the agent value is non-null; this screen allows up
                // to three lines each for name and position instead of AgentInfo's default of one.
                viewModel.agentState.value?.let {
                    AgentInfo(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 10.dp
                        ),
                        agent = it,
                        nameMaxLines = 3,
                        positionMaxLines = 3,
                    )
                }
                // Cards follow the declaration order of AgentsRightType rather than the order of
                // the received list, and only the first entry of each type is shown.
                viewModel.agentsRightsState.value?.rightsList?.let { agentRightsTypedList ->
                    AgentsRightType.entries.forEach {
                        // Each declared type is looked up with firstOrNull and forced non-null, so
                        // the rights list must hold an entry for every type; a missing one throws
                        // NullPointerException during composition.
                        val item = agentRightsTypedList.firstOrNull { right ->
                            right.type == it
                        }!!
                        // Every card is created collapsed; the flag only seeds the card's
                        // remembered state.
                        AgentsRightsCard(
                            list = item,
                            isExpandedInitial = false
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reusable header row; callers choose how many lines the name and position may wrap to, both
 * defaulting to one.
 */
@Composable
fun AgentInfo(
    modifier: Modifier = Modifier,
    agent: FeedAgent,
    nameMaxLines: Int = 1,
    positionMaxLines: Int = 1,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar receives the name as well as the image URL, at a fixed 40 dp size with 12 sp
        // text.
        Avatar(
            name = agent.name,
            imageUrl = agent.avatarUrl,
            fontSize = 12.sp,
            size = 40.dp
        )
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // A blank name or position is skipped entirely, so a name of only spaces leaves no
            // empty line and adds no 2 dp gap.
            agent.name.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = nameMaxLines
                )
            }

            agent.position.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = textColorSecondary,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = positionMaxLines
                )
            }

            val phone = agent.phone.takeIf { it.isNotBlank() }
            val email = agent.email.takeIf { it.isNotBlank() }
            // The FlowRow is composed only when at least one contact is present; with both blank,
            // nothing follows the position line.
            if (phone != null || email != null) {
                // FlowRow wraps the links onto a new line when they don't fit, with 8 dp between
                // links and 2 dp between lines.
                FlowRow(
                    mainAxisSpacing = 8.dp,
                    crossAxisSpacing = 2.dp
                ) {
                    // The context is read here, in composable scope, and captured by both click
                    // lambdas, which cannot read composition locals themselves.
                    val context = LocalContext.current
                    // Email is placed before phone; each link is kept to one unwrapped line and
                    // ellipsized if too wide.
                    email?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .clickWithoutRipple(true) {
                                    // Tapping hands the address to the emailOrChooser extension on
                                    // the captured context.
                                    context.emailOrChooser(it)
                                },
                            color = colorResource(R.color.blue_chat),
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                    phone?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .clickWithoutRipple(true) {
                                    // Tapping hands the number to the phone extension on the
                                    // captured context.
                                    context.phone(it)
                                },
                            color = colorResource(R.color.blue_chat),
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Collapsible card for one right type, in which a header row toggles the list of individual rights
 * below it.
 */
@Composable
fun AgentsRightsCard(
    list: AgentsRightsTypedList,
    isExpandedInitial: Boolean,
) {
    FlatCard(
        verticalPadding = 16.dp,
    ) {
        // Every card starts in the passed initial state.
        var isExpanded by remember {
            // remember has no key, so later changes to isExpandedInitial are ignored while the
            // card stays in composition.
            mutableStateOf(isExpandedInitial)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole header width is the tap target, not just the arrow.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickWithoutRipple(true) {
                        isExpanded = !isExpanded
                    },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title by right type, in the order the types are declared.
                val titleResId = when (list.type.ordinal) {
                    // Ordinals 0 through 4 each map to one title string; any other ordinal throws
                    // NoWhenBranchMatchedException, so a new enum entry needs its own branch here.
                    0 -> R.string.agent_right_authority
                    1 -> R.string.agent_right_accounting_main
                    2 -> R.string.agent_right_accounting_extra
                    3 -> R.string.agent_right_hrm
                    4 -> R.string.agent_right_unf
                    else -> throw NoWhenBranchMatchedException()
                }
                // weight(1f) lets the title take the remaining width so the arrow stays at the
                // right edge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(titleResId),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The arrow points up while expanded and down while collapsed, following the flag
                // toggled by the header.
                Image(
                    painter = painterResource(
                        if (isExpanded) {
                            R.drawable.ic_arrow_up
                        } else {
                            R.drawable.ic_arrow_down
                        }
                    ),
                    contentDescription = null
                )
            }
            // Rights are composed only while expanded, appearing and disappearing with
            // AnimatedVisibility's default transitions.
            AnimatedVisibility(isExpanded) {
                Column(
                    modifier = Modifier.padding(top = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A divider precedes every item but the first, so three rights get two
                    // dividers; the 16 dp spacing applies between dividers and rows alike.
                    list.rights.forEachIndexed { index, item ->
                        if (index != 0) {
                            Divider(
                                color = borderGrayColor
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon depends on isEnable alone: the ok status when true, the
                            // disabled status otherwise, always at 26 dp with no content
                            // description.
                            val image = if (item.isEnable) {
                                R.drawable.ic_status_ok
                            } else {
                                R.drawable.ic_status_disabled
                            }
                            Image(
                                painter = painterResource(image),
                                contentDescription = null,
                                modifier = Modifier.size(26.dp)
                            )
                            Text(
                                text = item.name,
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
