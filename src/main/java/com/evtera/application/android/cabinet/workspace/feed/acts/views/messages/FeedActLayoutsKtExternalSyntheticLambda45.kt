package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda45(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 of changed makes ApprovalSystemMessage recompose rather than skip as
        // unchanged.
        FeedActLayoutsKt.ApprovalSystemMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
