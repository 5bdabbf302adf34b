package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class JournalViewsLambda14(val bitmap: ImageBitmap) : (ContentDrawScope) -> Unit {
    // Draws the bitmap at the top-right corner, then the content over it.
    override fun invoke(scope: ContentDrawScope) {
        val width = scope.drawContext.size.width
        // Left edge is container width minus bitmap width, e.g. 400 - 48 = 352.
        scope.drawImage(this.bitmap, Offset(width - this.bitmap.width, 0.0f))
        scope.drawContent()
    }
}
