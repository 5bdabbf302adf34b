/*
 * Loads one agent's details and then that agent's rights within an organization, exposing each as
 * Compose state. A single chain fetches the agent by organizationId and agentId, stores it, then
 * uses that agent to request its rights. The progress bar follows the loading flag that handleWith
 * reports. If either step fails, the error is logged and handed to errorHandler, and the chain
 * ends without writing any further state.
 */
package com.evtera.application.android.cabinet.workspace.agents.agentDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRights
import com.evtera.application.cabinet.domain.useCase.agents.GetAgentsRightsInteractor
import com.evtera.application.cabinet.domain.useCase.agents.GetFeedAgentInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class AgentDetailViewModel(
    val getAgentsRightsInteractor: GetAgentsRightsInteractor,
    getFeedAgentInteractor: GetFeedAgentInteractor,
    val errorHandler: ErrorHandler,
    val organizationId: OrganizationId,
    agentId: String
) : RxViewModel(),
    AnkoLogger {
    val agentsRightsState: MutableState<AgentsRights?> = mutableStateOf(null)
    /**
     * Written as soon as the agent arrives, before the rights request starts. If only the rights
     * call fails, the agent shows while agentsRightsState stays null.
     */
    val agentState: MutableState<FeedAgent?> = mutableStateOf(null)
    val progressBarState: ProgressBarState = ProgressBarState()

    init {
        val loadingView = LoadingStatableView {
            progressBarState?.progress = it
            if (!it) progressBarState?.progress = false
        }

        val argument: GetFeedAgentInteractor.Argument = GetFeedAgentInteractor.Argument(
            organizationId = organizationId,
            agentId = agentId
        )

        // Started once, from the constructor. The subscription is held in the inherited
        // disposable.
        disposable.add(
            getFeedAgentInteractor.execute(argument)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { agentState.value = it }
                .flatMap {
                    // The flatMap runs on the main thread because of the preceding observeOn, so
                    // this inner subscribeOn moves the rights request back to io.
                    getAgentsRightsInteractor.feedAgentRepository
                        .getAgentsRights(it, organizationId)
                        .subscribeOn(Schedulers.io())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(loadingView)
                .doOnSuccess { agentsRightsState.value = it }
                .onErrorComplete { error ->
                    info("getAgentsRightsInteractor", error)
                    errorHandler.handleError(error)
                    // Returning true swallows the error and the chain completes empty. For
                    // example, if the agent lookup fails, both states stay null.
                    true
                }
                .subscribe()
        )
    }
}
