package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda30(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // Or-ing 1 into changed sets the force bit, so ThreadClosedSystemMessage reruns instead of
        // being skipped.
        FeedActLayoutsKt.ThreadClosedSystemMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
