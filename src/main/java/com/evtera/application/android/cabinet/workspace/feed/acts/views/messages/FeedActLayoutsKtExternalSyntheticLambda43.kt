package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda43(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // The forced low bit makes OnetimeDocumentMessage rerun regardless of whether args
        // changed.
        FeedActLayoutsKt.OnetimeDocumentMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
