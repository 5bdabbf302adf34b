/*
 * Builds a composable lambda in the object's init block when the object is first used; it is kept
 * in no field and draws nothing, only skipping its group when allowed.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

internal object ComposableSingletonsAttachmentsLayout3 {
    init {
        ComposableLambdaImpl(
            102545838,
            { composer: Composer, changed: Int ->
                // Skip when nothing changed and the composer allows skipping.
                if (
                    (changed and 3) == 2 && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )
    }
}
