/*
 * Adapts a ConstraintLayout Measurer into a function of SemanticsPropertyReceiver, so it can be
 * passed as a semantics block that registers the measurer as the design info provider.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstraintLayoutDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
