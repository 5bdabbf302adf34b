/*
 * Places a row's children without gaps, either from the left edge in their given order or, when
 * ltr is false, flush against the right edge in reverse order. The ltr flag, not the
 * layoutDirection argument, chooses the branch.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class MessageArrangement(val ltr: Boolean) : Arrangement.Horizontal {

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        if (ltr) {
            var current = 0
            sizes.forEachIndexed { index, size ->
                outPositions[index] = current
                current += size
            }
        } else {
            // Packs the items against the end of the available space.
            var current = totalSize - sizes.foldIndexed(0) { index, acc, size ->
                acc + size
            }
            // Walking backwards puts the last item leftmost: with totalSize 100 and sizes [10,
            // 20], current starts at 70, so item 1 sits at 70 and item 0 at 90.
            for (i in sizes.lastIndex downTo 0) {
                outPositions[i] = current
                current += sizes[i]
            }
        }
    }

    override fun toString() = "Arrangement#Start"
}
