/*
 * Wraps the feed topic list in a LazyColumn that fills the available space and animates its size
 * changes. The list's scroll state is supplied by the caller.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

/**
 * Returns a composable that takes the list state, so the scroll position lives with whoever holds
 * that LazyListState rather than here.
 */
fun FeedTopicsListContent(
    context: AppCompatActivity,
    outsourcerMode: OutsourcerMode,
    viewModel: FeedTopicViewModel,
    feedMode: FeedMode,
    clickTopic: (FeedTopicId) -> Unit,
    clickThread: (FeedThreadId) -> Unit,
): @Composable (LazyListState) -> Unit {
    // FeedTopicsLazyListContent supplies the items, and its result is invoked with the
    // LazyListScope receiver (this) to add them to the column.
    return { lazyListState ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize(),
            state = lazyListState,
            content = { FeedTopicsLazyListContent(context, outsourcerMode, viewModel, feedMode, clickTopic, clickThread)(this) }
        )
    }
}
