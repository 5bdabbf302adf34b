/*
 * Renders the spanned text of a no-cash-period message at 14 sp in dark grey. It highlights the
 * current search selection and follows the message's expand state.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.Spanned

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral

/**
 * Called inside BoxWithConstraints with its scope.
 */
class NoCashPeriodContent(
    private val messageArgs: MessageArgs,
    private val content: Spanned,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        with(messageArgs) {
            // The enclosing box's maximum width is passed as the offset size, so the text layout
            // follows whatever width the BoxWithConstraints allows.
            HighlightFeedTextLayout(
                text = content,
                searchText = searchArg.selectedText,
                textSize = 14.sp,
                color = textColorDarkGreyNeutral,
                expandArg = feedExpandArg,
                offsetSize = scope.maxWidth
            )
        }
    }
}
