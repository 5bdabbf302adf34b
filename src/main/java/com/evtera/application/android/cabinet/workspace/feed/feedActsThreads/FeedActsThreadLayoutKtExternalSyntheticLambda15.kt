/*
 * Restart entry that calls FeedActsThreadLayout again with the arguments it captured, so Compose
 * can re-run that composable without its caller. It holds the mode, topic, model, outsourcer mode,
 * data-source state, the three callbacks and the caller's changed mask.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

class FeedActsThreadLayoutKtExternalSyntheticLambda15(
    val mode: FeedMode,
    val topicId: FeedTopicId,
    val model: FeedActsThreadViewModel,
    val outsourcerMode: OutsourcerMode,
    val dataSourceState: MutableState<DataSourceArgument?>,
    val onAction: Function3<Any?, Any?, Any?, Unit>,
    val onOpenTopic: Function2<FeedTopicId, FeedActId, Unit>,
    val onClose: Function0<Unit>,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, changedFlags: Int) {
        // The saved changed mask gets its lowest bit set and then goes through updateChangedFlags.
        // The changedFlags value passed to invoke is not used.
        val flags = updateChangedFlags(changed or 1)
        FeedActsThreadLayout(
            mode,
            topicId,
            model,
            outsourcerMode,
            dataSourceState,
            onAction,
            onOpenTopic,
            onClose,
            composer,
            flags,
        )
    }
}
