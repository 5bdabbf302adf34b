package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes DebitDetail with the flags it was first called with.
class DebitDetailRestartLambda(private val activity: DebitDetailActivity, private val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Passes the original flags with the lowest bit set, so this restart always counts as
        // forced.
        activity.DebitDetail(updateChangedFlags(changed or 1), composer)
    }
}
