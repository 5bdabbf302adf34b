package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda46(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // Or-ing in 1 forces ApprovalMessage to run again even with equal args.
        FeedActLayoutsKt.ApprovalMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
