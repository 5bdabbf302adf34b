/*
 * Size-change callback that ignores both sizes and sets a Boolean state to false each time it is
 * called.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

public class ResetFlagOnSizeChanged(
    private val state: MutableState<Boolean>
) : kotlin.Function2<IntSize, IntSize, kotlin.Unit> {
  override fun invoke(firstSize: IntSize, secondSize: IntSize) {
    this.state.value = false
  }
}
