/*
 * Stores a layout's measured pixel height in a shared MutableIntState each time it receives new
 * coordinates, so Compose code reading that state recomposes.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates


class FeedActsHeightCallback(
    private val heightState: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Keeps the measured height of the positioned layout
        heightState.intValue = coordinates.size.height
    }
}
