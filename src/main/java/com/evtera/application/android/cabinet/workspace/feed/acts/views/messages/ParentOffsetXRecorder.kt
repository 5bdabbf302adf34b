/*
 * Stores a node's horizontal offset inside its parent layout into a float state, as a
 * layout-position callback.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

internal class ParentOffsetXRecorder(
    private val state: MutableFloatState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // A node with no parent records 0.
        val position = coordinates.parentLayoutCoordinates
            ?.localPositionOf(coordinates, Offset.Zero)
            ?: Offset.Zero
        state.floatValue = position.x
    }
}
