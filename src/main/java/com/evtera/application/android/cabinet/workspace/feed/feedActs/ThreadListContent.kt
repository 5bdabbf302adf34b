/*
 * Builds the LazyColumn items of the thread dialog from the current thread list. Non-archived
 * threads come first under a header, newest last message first. Archived threads sit behind a
 * toggle row whose flag decides whether their items are emitted at all. When no thread is active,
 * a separate flag and angle pair drives the same toggle. Each thread row is a divider (except on
 * the first row), an 8 dp gap and a ThreadItem whose click hides the dialog and then calls the
 * fragment's onOpenThread.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedTopics.FeedTopicThreadItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.cabinet1c.R

@Suppress("ktlint:standard:class-naming")
internal class ThreadListContent(
    private val threads: State<List<FeedThread>>,
    private val fragment: ThreadDialogFragment,
    private val expanded: MutableState<Boolean>,
    private val angle: State<Float>,
    private val expandedWithoutActive: MutableState<Boolean>,
    private val angleWithoutActive: State<Float>,
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once so that every branch below works on the same list.
        val currentThreads = threads.value
        // Active threads come first; archived ones sit in a collapsible section below
        when {
            // If no thread is active, this branch fails and the archived-only branch is tried; an
            // empty list matches neither branch and emits no items.
            currentThreads.any { !it.archived } -> {
                scope.item(content = activeThreadsHeader)
                // The sort key is the last message's time in milliseconds, newest first; a thread
                // with no last message or date counts as 0 and goes last, so times 500, null, 900
                // come out as 900, 500, null.
                scope.threadItems(currentThreads
                    .filter { !it.archived }
                    .sortedByDescending { it.last?.date?.time ?: 0L }, fragment)
                if (currentThreads.any { it.archived }) {
                    scope.item {
                        ArchivedToggle(Modifier.padding(top = 17.dp), expanded, angle)
                    }
                    // Archived items are emitted only while the toggle is open; the spacer below
                    // is added either way.
                    if (expanded.value) {
                        scope.threadItems(currentThreads
                            .filter { it.archived }
                            .sortedByDescending { it.last?.date?.time ?: 0L }, fragment)
                    }
                    scope.item(content = threadDialogSpacer1)
                }
            }

            // Reached only when every thread is archived; it uses its own flag and angle, so its
            // open state is separate from that of the section under active threads.
            currentThreads.any { it.archived } -> {
                scope.item {
                    ArchivedToggle(Modifier, expandedWithoutActive, angleWithoutActive)
                }
                if (expandedWithoutActive.value) {
                    scope.threadItems(currentThreads
                        .filter { it.archived }
                        .sortedByDescending { it.last?.date?.time ?: 0L }, fragment)
                }
                scope.item(content = threadDialogSpacer2)
            }
        }
    }

    /**
     * Emits one item per thread, with no key and a null content type, so items are told apart only
     * by position.
     */
    private fun LazyListScope.threadItems(list: List<FeedThread>, fragment: ThreadDialogFragment) {
        items(
            list.size,
            null,
            { null },
        ) {
            val i = list[it]
            // The divider goes only between rows, never above the first one.
            if (it > 0) {
                Divider(
                    Modifier.fillMaxWidth(1f),
                    color = colorResource(R.color.grey_e8))
            }
            Spacer(
                Modifier
                    .height(8.dp)
                    .fillMaxWidth(1f))
            // Remembered per fragment so the item reuses one lambda; it hides the dialog first and
            // then calls onOpenThread with the act and thread ids.
            val onOpen = remember(fragment) {
                { id: FeedActId, threadId: FeedThreadId? ->
                    fragment.hideDialog()
                    fragment.onOpenThread(id, threadId)
                }
            }
            ThreadItem(i, onOpen)
        }
    }

    @Composable
    private fun LazyItemScope.ArchivedToggle(
        modifier: Modifier,
        expanded: MutableState<Boolean>,
        angle: State<Float>,
    ) {
        Row(
            modifier = modifier.clickWithoutRipple(true) {
                // Flipping the given flag both adds or drops the archived items and turns the
                // arrow through the dialog's angle animation.
                expanded.value = !expanded.value
            },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.feed_archived_threads),
                modifier = Modifier.padding(bottom = 2.dp),
                color = textColorDarkGreyNeutral,
                fontSize = 12.sp,
                lineHeight = 18.sp)
            // The rotation comes from the animated angle: 0 when closed and 180 when open.
            Image(
                painterResource(R.drawable.ic_miniarrow), null, modifier = Modifier
                    .size(12.dp)
                    .rotate(angle.value))
        }
    }
}

/** A thread row of the dialog: its name and unread counter; a click opens the thread at its act. */
@Composable
internal fun ThreadItem(thread: FeedThread, onOpen: (FeedActId, FeedThreadId?) -> Unit) {
    // A thread with no act id ignores the click, because onOpen needs an act id.
    FeedTopicThreadItem(thread.name, thread.userUnreadState) {
        thread.actId?.let { onOpen(it, thread.id) }
    }
}
