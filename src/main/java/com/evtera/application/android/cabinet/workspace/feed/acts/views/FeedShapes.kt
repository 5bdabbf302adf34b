/*
 * Defines shared rounded shapes for feed elements, with corner radii of 2dp, 4dp and 8dp.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * [Object] всех используемых форм
 */
object FeedShapes {
    /**
     * Rounds only the left corners, so the right edge stays square.
     */
    val attachmentLineShape = RoundedCornerShape(
        topStart = 2.dp,
        bottomStart = 2.dp
    )

    val attachmentShape = RoundedCornerShape(4.dp)

    val messageShape = RoundedCornerShape(8.dp)
}
