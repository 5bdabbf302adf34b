/*
 * Constraint block that links a composable to its parent's top, start and end, leaving the bottom
 * free.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ParentTopStartEndWrapHeight : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With no bottom link, the height follows the content's preferred size instead of
            // stretching.
            height = Dimension.preferredWrapContent
        }
    }
}
