package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda34(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 of changed forces AppSystemMessage to run again rather than skip
        // recomposition.
        FeedActLayoutsKt.AppSystemMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
