/*
 * Stores every text layout result it receives, null included, in the given state, overwriting the
 * last value.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class RootFeedActLayoutLambda7(
    private val state: MutableState<TextLayoutResult?>
) : Function1<TextLayoutResult?, Unit> {
    override fun invoke(result: TextLayoutResult?) {
        state.value = result
    }
}
