/*
 * Lays out one topic's threads in a full-width column, with the most recently active thread first,
 * and sends each tapped row's id to onThreadClick.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

/**
 * Each row reports only its own thread id. A thread whose last entry or date is null sorts as time
 * 0, so it lands after every dated thread.
 */
@Composable
fun AnimatedVisibilityScope.FeedTopicItemContent(
    feedThreads: ArrayList<FeedThread>,
    onThreadClick: (FeedThreadId) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        feedThreads
            .sortedByDescending { it.last?.date?.time ?: 0L }
            .forEachIndexed { index, feedThread  ->
                FeedTopicThreadItem(
                    name = feedThread.name,
                    userUnreadState = feedThread.userUnreadState,
                    onThreadClick = { onThreadClick(feedThread.id) }
                )

                // The spacer goes after the row at index (non-archived count − 1). For example,
                // with 5 threads of which 2 are archived, it follows the row at index 3. If every
                // thread is archived the target is −1, so no spacer is drawn.
                if (index == feedThreads.filter { !it.archived }.size - 1) {
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
    }
}
