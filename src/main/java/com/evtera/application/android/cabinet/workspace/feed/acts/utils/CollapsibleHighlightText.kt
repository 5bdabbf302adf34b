/*
 * Renders highlighted text that is capped at maxLines while collapsed and unlimited while
 * expanded, with the state read from FeedExpandArg. A footer toggle appears only when showButton
 * is set and the layout result's line count exceeds maxLines, and tapping it hands the current
 * state to setCollapsedState. Tapped spans are routed by tag to FeedLinkArg: THREAD and TOPIC both
 * call topicLinkClick, and any other unlisted tag is ignored.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedExpandArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedLinkArg
import com.evtera.cabinet1c.R

@Composable
fun CollapsibleHighlightText(
    string: AnnotatedString,
    searchText: String,
    textColor: Color,
    highlightColor: Color,
    expandArg: FeedExpandArg,
    linkArg: FeedLinkArg,
    width: Float,
    modifier: Modifier?,
    showButton: Boolean,
    maxLines: Int
) {
    val isExpanded = expandArg.isExpanded
    HighlightText(
        text = string,
        maxWidth = width.dp,
        modifier = modifier ?: Modifier,
        color = textColor,
        // Expanded text is not limited in lines
        maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
        searchText = searchText,
        footer = { layoutResult ->
            if (showButton && layoutResult.multiParagraph.lineCount > maxLines) {
                // The label names the action the tap will perform: collapse while expanded, expand
                // while collapsed.
                val stringId = if (isExpanded) {
                    R.string.feed_act_text_collapse
                } else {
                    R.string.feed_act_text_expand
                }
                val text = stringResource(id = stringId)
                Text(
                    text = text,
                    modifier = Modifier.clickable {
                        // Passes the current flag, for example true while expanded, leaving the
                        // toggle to FeedExpandArg.
                        expandArg.setCollapsedState(isExpanded)
                    },
                    color = colorResource(id = R.color.blue_chat),
                    fontSize = 14.sp
                )
            }
        },
        onClick = { spanString ->
            when(spanString.tag){
                "THREAD" -> linkArg.topicLinkClick(spanString.item)
                "WEB" -> linkArg.webLinkClick(spanString.item)
                "EMAIL" -> linkArg.emailLinkClick(spanString.item)
                "PHONE" -> linkArg.phoneLinkClick(spanString.item)
                "TOPIC" -> linkArg.topicLinkClick(spanString.item)
                "MENTION" -> linkArg.mentionLinkClick(spanString.item)
            }
        }
    )
}
