/*
 * Renders a system-status message's spanned text in grey 14sp, passing the current search
 * selection and expand state to the shared highlight layout.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.Spanned
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral

class SystemMessageStatusTextContent(
    private val messageArgs: MessageArgs,
    private val text: Spanned
) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        HighlightFeedTextLayout(text, messageArgs.searchArg.selectedText,
            14.sp, textColorDarkGreyNeutral, null, messageArgs.feedExpandArg, maxWidth, false
        )
    }

}
