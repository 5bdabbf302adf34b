package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda38(
    val args: MessageArgs,
    val flag: Boolean,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // flag is passed through unchanged beside args; only changed gains the force bit.
        FeedActLayoutsKt.NewThreadSystemMessage(args, flag, composer, updateChangedFlags(changed or 1))
    }
}
