/*
 * Copies the width of laid-out coordinates into a shared MutableIntState each time it is invoked.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class SizeWidthUpdater(private val width: MutableIntState) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Width is in pixels; readers of the state see the new value.
        width.intValue = layoutCoordinates.size.width
    }
}
