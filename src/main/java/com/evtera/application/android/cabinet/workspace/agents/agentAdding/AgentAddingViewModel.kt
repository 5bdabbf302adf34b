/*
 * Adds a new agent from a form. The form's fields live in Compose state, and each OrganizationId
 * pushed into addAgent starts one save request. That request reads the current field values, runs
 * the repository call in the background and drives the progress bar through loadingView. On
 * success it leaves the screen and shows a confirmation. On failure it logs the error, passes it
 * to errorHandler and keeps listening for the next submit.
 */
package com.evtera.application.android.cabinet.workspace.agents.agentAdding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.NewAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.useCase.agents.AddAgentInteractor
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.cabinet1c.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class AgentAddingViewModel(
    val addAgentInteractor: AddAgentInteractor,
    val errorHandler: ErrorHandler,
    val messageService: MessageService,
    val navController: NavHostController
) : RxViewModel(),
    AnkoLogger {
    /**
     * Each emitted id becomes the parent id of one new agent. Emitting twice starts two
     * independent add requests.
     */
    val addAgent: PublishSubject<OrganizationId> = PublishSubject.create()
    val nameState: MutableState<String> = mutableStateOf("")
    val positionState: MutableState<String> = mutableStateOf("")
    val phoneState: MutableState<String> = mutableStateOf("")
    val emailState: MutableState<String> = mutableStateOf("")
    val commentState: MutableState<String> = mutableStateOf("")
    val progressBarState: ProgressBarState = ProgressBarState()

    /**
     * Receives the loading flag from handleWith and copies it into progressBarState, so the bar
     * shows only while the repository call is running.
     */
    val loadingView: LoadingStatableView = LoadingStatableView {
        progressBarState?.progress = it
        if (!it) progressBarState?.progress = false
    }

    init {
        // Field values are read when an id is emitted, not at subscription time. NewAgent's
        // arguments go in the order name, phone, email, position, comment. Only the comment is
        // passed through nullIfEmpty, so empty values for the other fields are sent as they are.
        disposable.add(
            addAgent
                .flatMapCompletable { parentId ->
                    val newAgent = NewAgent(
                        nameState.value,
                        phoneState.value,
                        emailState.value,
                        positionState.value,
                        commentState.value.nullIfEmpty()
                    )

                    // The call runs on the io scheduler and its result is delivered on the main
                    // thread, so the navigation and message below run on the main thread.
                    addAgentInteractor.feedAgentRepository
                        .addAgent(newAgent, parentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnComplete {
                            // The screen is popped only after the repository call completes, and
                            // the info message follows.
                            navController.popBackStack()
                            messageService.showInfoMessage(R.string.agent_add_notification)
                        }
                        .onErrorComplete { error ->
                            info("addAgentInteractor", error)
                            errorHandler.handleError(error)
                            // Returning true turns the error into completion of this inner
                            // Completable. Otherwise the error would terminate the outer addAgent
                            // stream, and later submits would do nothing.
                            true
                        }
                }
                .subscribe()

        )
    }
}
