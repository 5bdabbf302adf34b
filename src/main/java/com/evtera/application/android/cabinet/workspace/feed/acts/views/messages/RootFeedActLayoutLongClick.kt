/*
 * Listens for tap gestures on a pointer input scope and, on a long press, reports the recorded
 * left offset converted from pixels to dp.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend inline fun PointerInputScope.detectLeftOffsetLongClick(
    messageArgs: MessageArgs,
    leftOffset: MutableFloatState
) {
    detectTapGestures(
        onLongPress = {
            messageArgs.onLongClick(leftOffset.floatValue.toDp())
        }
    )
}
