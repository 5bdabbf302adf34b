/*
 * Runs updateMessageFlag for one message in a new coroutine, so the caller does not wait; the
 * remotely flag, the message and both states are passed on unchanged.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ScheduleMessageFlagUpdate(
    private val coroutineScope: CoroutineScope,
    private val message: MessageItem,
    private val flagState: MutableState<Boolean?>,
    private val pendingState: MutableState<Boolean>
) : kotlin.Function1<Boolean, kotlin.Unit> {
  override fun invoke(remotely: Boolean) {
    // Each call launches its own coroutine, so two quick calls can run at once.
    coroutineScope.launch {
      updateMessageFlag(remotely, message, flagState, pendingState)
    }
  }
}
