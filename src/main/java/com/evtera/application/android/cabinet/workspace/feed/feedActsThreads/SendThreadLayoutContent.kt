/*
 * Keeps the arguments of one SendThreadLayout call, including the send callback, the draft model
 * and the snackbar state, so Compose can call it again as a restart lambda. Each restart reuses
 * the same modifier and both flags.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

// Restarts SendThreadLayout on recomposition with the captured changed flags
private class SendThreadLayoutContent(
    private val function: (NewMessageData, FeedActType) -> Unit,
    private val model: FeedActsThreadViewModel,
    private val state: SnackbarHostState,
    private val modifier: Modifier,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        // ignoredChanged is dropped. The captured changed is used with bit 0 set by or 1, so the
        // restarted layout is forced to recompose rather than skipped.
        SendThreadLayout(function, model, state, modifier, firstFlag, secondFlag, composer, updateChangedFlags(changed or 1))
    }


}
