/*
 * Shows the feed's thread list in a dialog fragment. The secondary constructor must supply the
 * view model and the open-thread callback. The composed content keeps two independent expand
 * flags, each with its own animated arrow angle: one for the archived section under active threads
 * and one for when every thread is archived. It passes these flags, with the derived thread list,
 * to ThreadListContent, which builds the LazyColumn items.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import android.os.Bundle
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.bottomSheetDialog.FeedActDialogFragment
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

@Suppress("ktlint:standard:class-naming")
class ThreadDialogFragment(): FeedActDialogFragment() {
    lateinit var viewModel: FeedActsViewModel
    lateinit var onOpenThread: (FeedActId, FeedThreadId?) -> Unit

    /**
     * This is the only path that sets both lateinit fields; an instance made with the no-arg
     * constructor leaves them unset.
     */
    constructor(viewModel: FeedActsViewModel, onOpenThread: (FeedActId, FeedThreadId?) -> Unit) : this() {
        this.viewModel = viewModel
        this.onOpenThread = onOpenThread
    }

    /**
     * Restored by the system (a rotation, a process restart), the dialog has no view model or
     * callback, so it closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::viewModel.isInitialized) hideDialog()
    }

    @Composable
    override fun DialogContent() {
        // remember keeps one derived state across recompositions, and its value is recomputed only
        // when snapshot state read by CurrentTopicThreads changes.
        val threads = remember { derivedStateOf(CurrentTopicThreads(this)) }
        val expanded = remember { mutableStateOf(false) }
        // The arrow rotation animates between 0 and 180 degrees whenever the flag flips.
        val angle = animateFloatAsState(if (expanded.value) 180f else 0f, label = "angle")
        val expandedWithoutActive = remember { mutableStateOf(false) }
        val angleWithoutActive = animateFloatAsState(if (expandedWithoutActive.value) 180f else 0f, label = "angleWithoutActive")
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            content = ThreadListContent(threads, this, expanded, angle, expandedWithoutActive, angleWithoutActive)
        )
    }
}
