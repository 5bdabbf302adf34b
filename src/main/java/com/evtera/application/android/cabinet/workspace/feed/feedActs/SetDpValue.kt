/*
 * Callback that writes a Dp value into a Compose state, so readers of that state recompose with
 * it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

public class SetDpValue(
    private val state: MutableState<Dp>
) : kotlin.Function1<Dp, kotlin.Unit> {
  override fun invoke(value: Dp) {
    this.state.value = value
  }
}
