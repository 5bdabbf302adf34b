package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda48(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // The force bit set here makes SystemNewThreadMessage recompose instead of being skipped.
        FeedActLayoutsKt.SystemNewThreadMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
