/*
 * Constraint block that places a label directly below the img reference, with the label's start
 * indented 12 dp from img's start.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ThreadLabelConstraints(
    private val img: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(img.bottom)
        scope.start.linkTo(img.start, 12.dp)
    }
}
