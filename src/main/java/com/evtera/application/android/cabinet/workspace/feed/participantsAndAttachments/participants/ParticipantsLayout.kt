/*
 * Shows an organization's participants as one scrolling list in which section headers and
 * participant rows are mixed. The view model is built from injected dependencies, and a load for
 * the given id is requested when the screen first enters composition. The list then draws whatever
 * the view model's participants currently hold. A progress indicator is added after the list while
 * the view model reports progress.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.participants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.core.composeUI.LazyListWrapperTopDivider
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.views.HeaderItem
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.views.ParticipantItem
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import org.kodein.di.instance

@Composable
fun ParticipantsLayout(
    id: OrganizationId,
) {
    // The same state object goes to both the wrapper and the column, so the wrapper sees the
    // column's scroll position.
    val listState = rememberLazyListState()
    // Both dependencies come from the Kodein container, and the error handler is picked by its ALL
    // tag.
    val viewModel: ParticipantsViewModel = bindProviderViewModel {
        ParticipantsViewModel(
            getChatParticipantsInteractor = instance(),
            errorHandler = instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
        )
    }

    // Load participants only once, when nothing has been loaded yet
    LaunchedEffect(Unit) {
        // If a load left the list empty, entering the composition again sends the id once more.
        if (viewModel.participants.isEmpty()) {
            // The id is emitted and not awaited; results show up only as participants changes on
            // later recompositions.
            viewModel.getParticipants.onNext(id)
        }
    }

    LazyListWrapperTopDivider(state = listState) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 10.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The index only matters for headers, to tell the first one apart.
            itemsIndexed(
                items = viewModel.participants
            ) { index, item ->
                when (item) {
                    is ParticipantsViewModel.ParticipantsItem.Header -> {
                        // The first header relies on the 10dp content padding. A later header sits
                        // 16dp spacing plus 6dp padding, so 22dp, below the row before it.
                        HeaderItem(
                            modifier = Modifier
                                .padding(top = if (index == 0) 0.dp else 6.dp),
                            title = stringResource(item.titleRes)
                        )
                    }

                    is ParticipantsViewModel.ParticipantsItem.Item -> {
                        ParticipantItem(
                            participant = item.participant
                        )
                    }
                }
            }
        }
    }
    // This is emitted after the list in the same parent, so it is composed after the list.
    if (viewModel.progressBarState.isProgress) {
        ProgressBarLayout()
    }
}
