/*
 * Renders the detail screen for a closing-document debit in Compose. It reads all of its state
 * from the hosting DebitDetailActivity and passes user actions back to it through small handler
 * objects. invoke shows a progress layout while loading; otherwise it wraps Content in a
 * swipe-to-refresh container. Content stacks a scrolling column above a fixed send button. The
 * column holds either the debit details with recent history or, when no details are loaded, a
 * batch list, followed by the suspension button and the note field. Focusing the note field uses
 * bringIntoViewRequester to scroll scrollState's column until the note block is visible.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.BatchList
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.DebitDetailContainer
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.HistoryItemView
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.NoteTextField
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebitStatus
import com.evtera.application.android.cabinet.core.composeUI.AccentButtonWithIcon
import com.evtera.application.android.cabinet.core.composeUI.DebitButtonCompose
import com.evtera.cabinet1c.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout

// Only the most recent history entries are listed; the rest is behind the "more" link.
private const val HISTORY_ITEMS_TO_SHOW = 4

/**
 * The scroll state, requester and coroutine scope come from the caller rather than being
 * remembered here. Scroll position and focus scrolling therefore persist only as long as the
 * caller supplies the same instances on each recomposition.
 */
@OptIn(ExperimentalFoundationApi::class)
class DebitDetailContent(
    private val scrollState: ScrollState,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val activity: DebitDetailActivity,
    private val coroutineScope: CoroutineScope
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // While loading, the progress layout replaces the whole screen, swipe-refresh container
        // included, so no refresh gesture is available until loading ends.
        if (activity.progressBarState.isProgress) {
            ProgressBarLayout()
        } else {
            // Only the bottom inset from paddingValues is applied. The refresh handler is
            // remembered with activity as its key, so one instance is reused across recompositions
            // unless the activity changes.
            PrimarySwipeRefresh(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingValues.calculateBottomPadding()),
                onRefresh = remember(activity) { DebitDetailRefreshLambda(activity) },
                state = activity.swipeRefreshState
            ) {
                // Content is marked ExperimentalFoundationApi, so callers need an opt-in; invoke
                // has one.
                Content()
            }
        }
    }

    @ExperimentalFoundationApi
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrolling column all the height left over, which keeps the send
            // button below it pinned to the bottom instead of scrolling away with the content.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Loaded debit details take priority. The elvis branch runs only when
                // debitDetailsState is null, because also returns the non-null details. If both
                // states are null, this slot renders nothing.
                activity.debitDetailsState.value?.also { details ->
                    DebitDetailContainer(
                        details = details,
                        wait = details.debit.status == DebtDocumentClosingDebitStatus.SUSPENDED,
                        overdue = details.debit.status == DebtDocumentClosingDebitStatus.AWAIT && details.debit.overdue
                    )

                    if (details.history.isNotEmpty()) {
                        // History is sorted newest first and cut to HISTORY_ITEMS_TO_SHOW. For
                        // example, with six entries the four newest are shown and the "more" link
                        // appears.
                        val history = details.history
                            .sortedByDescending { it.date }
                            .take(HISTORY_ITEMS_TO_SHOW)
                        Column(
                            modifier = Modifier.padding(20.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            for (item in history) {
                                // The first entry, which is the newest, is highlighted, and the
                                // last shown entry is marked isLast. Every entry is drawn as
                                // inactive while the debit is suspended.
                                HistoryItemView(
                                    item = item,
                                    isActive = details.debit.status != DebtDocumentClosingDebitStatus.SUSPENDED,
                                    highlighted = history.indexOf(item) == 0,
                                    isLast = history.indexOf(item) == history.lastIndex
                                )
                            }
                            // The check uses the full history size rather than the truncated list,
                            // so with exactly four entries all of them are shown and no link is
                            // added.
                            if (details.history.size > HISTORY_ITEMS_TO_SHOW) {
                                // The remembered interaction source together with indication =
                                // null makes the link respond to taps without a ripple.
                                val interactionSource = remember { MutableInteractionSource() }
                                Text(
                                    text = stringResource(id = R.string.statement_history_more),
                                    modifier = Modifier
                                        .padding(top = 16.dp)
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = null
                                        ) { activity.onHistoryMoreClicked() },
                                    color = colorResource(id = R.color.blue),
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                } ?: activity.documentsState.value?.also {
                    // Batch view: the activity's batch label sits above the list of documents,
                    // spaced 11 dp apart.
                    Column(
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(11.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = activity.batchLabelState.value,
                            color = textColorSecondary,
                            fontSize = 12.sp
                        )
                        BatchList(it)
                    }
                }

                // The suspension button sits outside both branches, so it is shown whether
                // details, batch documents or neither are loaded.
                DebitButtonCompose(
                    onClick = SuspensionDialogAction(activity)
                )

                // The note section appears only when debit details exist and never in the batch
                // view.
                activity.debitDetailsState.value?.also {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 36.dp)
                            .bringIntoViewRequester(bringIntoViewRequester),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The field can take focus through this modifier only when outsourcerMode
                        // reports client mode.
                        NoteTextField(
                            modifier = Modifier
                                .focusable(
                                    interactionSource = null,
                                    enabled = activity.outsourcerMode.isClient()
                                )
                                .onFocusEvent {
                                    // A coroutine is launched on every focus event, but only one
                                    // where focus has been gained leads to scrolling.
                                    coroutineScope.launch {
                                        if (it.isFocused) {
                                            // After waiting half a second, the requester scrolls
                                            // the column so that the note block, whose Column
                                            // carries the requester, is brought into view.
                                            delay(500)
                                            bringIntoViewRequester.bringIntoView()
                                        }
                                    }
                                },
                            textState = activity.noteTextState,
                            indicatorState = activity.noteIndicatorState,
                            hint = stringResource(R.string.docs_closing_note_hint1),
                            label = stringResource(id = R.string.docs_closing_note_hint2),
                            onValueChange = CommentChangeHandler(activity),
                            style = TextStyle(fontSize = 16.sp)
                        )
                        // A secondary-colour subtitle under the note field, 10 dp below it.
                        Text(
                            text = stringResource(id = R.string.docs_closing_note_subtitle),
                            modifier = Modifier.padding(top = 10.dp),
                            color = textColorSecondary,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            // The send button sits outside the scrolling column, so it stays visible whenever
            // content is shown, and it opens the files dialog through FilesDialogAction.
            AccentButtonWithIcon(
                modifier = Modifier.padding(18.dp),
                icon = R.drawable.ic_debit_attachment,
                label = R.string.closing_detail_send,
                onClick = FilesDialogAction(activity)
            )
        }
    }
}
