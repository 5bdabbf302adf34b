/*
 * Writes each reported text layout result, or null, into the held state, replacing the previous
 * value.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class RootFeedActLayoutLambda11(
    private val state: MutableState<TextLayoutResult?>
) : Function1<TextLayoutResult?, Unit> {
    override fun invoke(result: TextLayoutResult?) {
        state.value = result
    }
}
