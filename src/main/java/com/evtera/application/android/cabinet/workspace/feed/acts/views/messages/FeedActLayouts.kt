package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Default layout: ignores its first argument and emits both slots one after another in the column.
val FeedActLayoutsLambda: @Composable ColumnScope.(
    Any?,
    @Composable (ColumnScope.() -> Unit),
    @Composable (ColumnScope.() -> Unit)
) -> Unit = { _, senderName, directionArrow ->
    senderName()
    directionArrow()
}
