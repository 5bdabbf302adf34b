/*
 * Loads a chat's participants for each organization id pushed into getParticipants and exposes
 * them as a Compose state list, with each chat side's participants following a header. The
 * subscription built in init runs each request on the io scheduler and switches back to the main
 * thread. Progress is reported through loadingView into progressBarState, and participants is
 * rewritten on success. Errors are logged, passed to errorHandler and swallowed, so later ids
 * still load.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.participants

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.feed.ChatSide
import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.useCase.GetChatParticipantsInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class ParticipantsViewModel(
    private val getChatParticipantsInteractor: GetChatParticipantsInteractor,
    private val errorHandler: ErrorHandler,
): RxViewModel(), AnkoLogger {

    /**
     * Flat row model for one list: Header holds the string resource for a side's title, and Item
     * holds one participant.
     */
    sealed class ParticipantsItem {
        data class Header(@StringRes val titleRes: Int): ParticipantsItem()
        data class Item(val participant: Participant): ParticipantsItem()
    }

    /**
     * Each emitted id starts its own request, and flatMapMaybe does not cancel earlier ones, so
     * whichever request finishes last sets participants.
     */
    internal val getParticipants: PublishSubject<OrganizationId> = PublishSubject.create()

    /**
     * Compose state, so assigning a new list recomposes its readers. The init subscription writes
     * it on the main thread after observeOn.
     */
    var participants: List<ParticipantsItem> by mutableStateOf(emptyList())

    val progressBarState = ProgressBarState()

    val loadingView = LoadingStatableView {progress ->
        progressBarState.setProgress(progress)

        if(!progress) progressBarState.setProgress(false)
    }

    init {
        disposable.add(getParticipants.flatMapMaybe {
            getChatParticipantsInteractor.feedParticipantRepository.get(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(loadingView)
            .doOnSuccess { chatParticipants ->
                // Participants grouped by chat side, each group preceded by its header
                participants = chatParticipants
                    .map { ParticipantsItem.Item(it) }
                    .groupBy { it.participant.chatSide }
                    .map { (chatSide, items) ->
                        val headerRes = when(chatSide) {
                            // There is no else branch, so this when must cover every ChatSide
                            // value, and adding a value stops compilation until it gets a header
                            // here.
                            ChatSide.CLIENT -> R.string.chat_side_client
                            ChatSide.OUTSOURCER -> R.string.chat_side_outsourcer
                        }
                        // groupBy keeps sides in order of first appearance. For example, sides
                        // CLIENT, OUTSOURCER, CLIENT give the client header, items 1 and 3, the
                        // outsourcer header, then item 2. An empty result gives an empty list with
                        // no headers.
                        listOf(ParticipantsItem.Header(headerRes)) + items
                    }.flatten().toImmutableList()
            }.toMaybe().onErrorComplete {
                info("getChatParticipantsInteractor", it)
                errorHandler.handleError(it)
                true
            }
        }.subscribe())
    }

}
