package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda32(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // The low bit forced on here makes SuspensionSystemClosingMessage recompose even if args
        // look unchanged.
        FeedActLayoutsKt.SuspensionSystemClosingMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
