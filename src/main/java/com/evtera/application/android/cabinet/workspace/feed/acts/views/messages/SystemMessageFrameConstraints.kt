/*
 * Constraint block that matches a frame vertically to the system message reference, top to top and
 * bottom to bottom, and pins the frame's start to the parent start.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SystemMessageFrameConstraints(
    private val systemMessage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(systemMessage.top)
        scope.bottom.linkTo(systemMessage.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
