/*
 * Draws a closing suspension text block inside a constrained box, highlighting the current search
 * selection and following the feed's expand state.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.Spanned
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral

internal class ClosingSuspensionContent(private val messageArgs: MessageArgs, private val content: Spanned) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        HighlightFeedTextLayout(
            text = content,
            searchText = messageArgs.searchArg.selectedText,
            textSize = 14.sp,
            offsetSize = maxWidth,
            color = textColorDarkGreyNeutral,
            expandArg = messageArgs.feedExpandArg
        )
    }
}
