/*
 * Holds one shared composable lambda for a lazy list item that shows an indeterminate circular
 * progress spinner centred across the row. It is created once, when the object is first used, and
 * each list that draws it reuses that instance.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsAttachmentsLayout2 {
    /**
     * Mask 0x11 keeps only bits 0 and 4, so bits 1 to 3 never block skipping; it skips only when
     * changed has bit 4 set and bit 0 clear, for example 16.
     */
    val lambda_2 = ComposableLambdaImpl(
        -524587256,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if (
                (changed and 0x11) == 16 && composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
                )
            }
        },
        false,
    )
}
