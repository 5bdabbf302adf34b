/*
 * Second spacer row, laid out exactly like threadDialogSpacer1 but kept as its own value.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Gives a 15 dp tall gap across the full width; its LazyItemScope receiver means it serves as a
 * lazy list item's content.
 */
internal val threadDialogSpacer2: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(
                15.dp,
            )
            .fillMaxWidth(
                1f,
            ),
    )
}
