package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda41(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // Setting the force bit makes AssignmentMessage run again even when args compare equal.
        FeedActLayoutsKt.AssignmentMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
