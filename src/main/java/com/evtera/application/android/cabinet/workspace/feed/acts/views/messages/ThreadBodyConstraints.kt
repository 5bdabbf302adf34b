/*
 * Constraint block that places a thread body 5 dp below the system message reference, horizontally
 * between that reference's start and end.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ThreadBodyConstraints(
    private val systemMessage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(systemMessage.bottom, 5.dp)
        scope.linkTo(
            start = systemMessage.start,
            end = systemMessage.end
        )
        // Width fills that span, so the body is as wide as the system message.
        scope.width = Dimension.fillToConstraints
    }
}
