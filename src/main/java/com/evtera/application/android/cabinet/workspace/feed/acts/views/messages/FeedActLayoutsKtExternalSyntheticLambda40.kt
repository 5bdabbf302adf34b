package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FeedActLayoutsKtExternalSyntheticLambda40(
    val args: MessageArgs,
    val changed: Int,
) : (Composer, Int) -> Unit {

    // Recomposes with the captured flags; the passed-in value is not used.
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 set in changed forces SuspensionSystemFinanceMessage to recompose, not skip.
        FeedActLayoutsKt.SuspensionSystemFinanceMessage(args, composer, updateChangedFlags(changed or 1))
    }
}
