/*
 * Renders a message's trimmed text in a column as a collapsible block with search highlighting,
 * and renders nothing for blank messages.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.evtera.cabinet1c.R
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.CollapsibleHighlightText
import com.evtera.application.cabinet.domain.model.core.feed.FeedActRelations

@Composable
internal fun ColumnScope.RootFeedActLayoutContent(
    messageArgs: MessageArgs,
    relations: FeedActRelations,
    maxMessageWidth: Float
) {
    // Leading and trailing whitespace is dropped before display, and blank content produces no
    // composable.
    messageArgs.message.content.trim().also {
        if (it.isNotBlank()) {
            val annotatedString = it.toFeedAnnotatedString(relations)
            // The selected search text is passed as searchText, next to the red selection
            // highlight color.
            val searchedText = messageArgs.searchArg.selectedText
            // 20 is taken off the available width, so 300 gives a width of 280 dp, which is passed
            // on again as a plain float.
            val maxWidth = (maxMessageWidth - 20).dp
            // E-mail messages are collapsed to a few lines
            val maxLines = if (messageArgs.message.email != null) 8 else Int.MAX_VALUE
            // The expand button is always requested, and expand and link handling come from the
            // message arguments.
            CollapsibleHighlightText(
                string = annotatedString,
                searchText = searchedText,
                textColor = textColorPrimary,
                highlightColor = colorResource(R.color.red_select_text),
                expandArg = messageArgs.feedExpandArg,
                linkArg = messageArgs.feedLinkArg,
                width = maxWidth.value,
                modifier = Modifier,
                showButton = true,
                maxLines = maxLines
            )
        }
    }
}
