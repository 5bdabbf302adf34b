/*
 * Orders text annotations by ascending position, comparing the two positions with compareValues.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import java.util.Comparator

private class TextAnnotationPositionComparator : Comparator<TextAnnotation> {

    override fun compare(a: TextAnnotation, b: TextAnnotation) =
        compareValues(a.position, b.position)
}
