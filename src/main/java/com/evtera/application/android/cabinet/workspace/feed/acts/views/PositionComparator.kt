/*
 * Orders TextAnnotation values by start position; any other element type fails the cast.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import kotlin.comparisons.compareValues

class PositionComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues((a as TextAnnotation).position, (b as TextAnnotation).position)
    }
}
