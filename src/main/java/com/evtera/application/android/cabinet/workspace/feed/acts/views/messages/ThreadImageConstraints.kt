/*
 * Constraint block that pins an element to the parent top and lays it between img's end, 13 dp
 * away, and the parent end.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ThreadImageConstraints(
    private val img: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.linkTo(
            start = img.end,
            end = scope.parent.end,
            startMargin = 13.dp
        )
        // Width fills that gap, so the element takes all the space left beside img.
        scope.width = Dimension.fillToConstraints
    }
}
