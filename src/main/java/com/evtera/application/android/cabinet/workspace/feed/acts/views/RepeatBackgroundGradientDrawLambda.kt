/*
 * Tiles a bitmap over a Compose draw area. Each call builds a new paint with a bitmap shader,
 * fills the whole canvas with it, then resets the paint.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import android.graphics.BitmapShader
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas

/** Fills the whole draw area with [bitmap] repeated in both directions. */
class RepeatBackgroundGradientDrawLambda(private val bitmap: ImageBitmap): Function1<DrawScope, Unit>{
    override fun invoke(scope: DrawScope) {
            val paint = Paint().apply {
                asFrameworkPaint().apply {
                    isAntiAlias = true
                    // Using REPEAT on both axes makes the shader tile the bitmap past its edges,
                    // so one paint call covers a canvas of any size.
                    shader = BitmapShader(
                        bitmap.asAndroidBitmap(),
                        android.graphics.Shader.TileMode.REPEAT,
                        android.graphics.Shader.TileMode.REPEAT
                    )
                }
            }
        // drawPaint fills the canvas's entire clip rather than a given rectangle.
        scope.drawIntoCanvas { canvas -> canvas.nativeCanvas.drawPaint(paint.asFrameworkPaint()) }
        paint.asFrameworkPaint().reset()
    }
}
