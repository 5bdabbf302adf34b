/*
 * Holds one shared composable lambda, created when the object is first used, that shows the
 * attachments tab's empty state with an attachment icon and message, so each caller reuses the
 * same instance.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.cabinet1c.R

internal object ComposableSingletonsAttachmentsLayout1 {
    val lambda_1 = ComposableLambdaImpl(
        667940417,
        { composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if (
                (changed and 3) == 2 && composer.skipping
            ) {
                // Leaves the empty-state layout already shown in place.
                composer.skipToGroupEnd()
            } else {
                DefaultStateLayout(
                    messageTextResId = R.string.chat_attachments_tab_empty,
                    painterResId = R.drawable.ic_attachment,
                )
            }
        },
        false,
    )
}
