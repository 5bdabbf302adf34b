/*
 * Constraint block for a ConstraintLayout that links all four edges of a composable to its parent.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ParentTopStartEndBottomFill : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sizes the element to the space between its linked edges, so it
            // spans the whole parent instead of its measured size.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
