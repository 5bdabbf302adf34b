/*
 * Builds a modifier that draws a tiled dot pattern behind the content, with a translucent
 * horizontal gradient over that pattern. The drawable's resolved resource value is used as a key,
 * so the bitmap and draw lambda are rebuilt only when that value changes.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.evtera.application.android.R

/** Draws the tiled dot pattern with a translucent horizontal gradient on top. */
fun Modifier.drawRepeatBackgroundGradient(): Modifier = composed {
    val context = LocalContext.current

    val resourceTypedValue = remember { TypedValue() }
    // With resolveRefs true, string holds the resolved file path of the drawable; the !! below
    // throws if it is null.
    context.resources.getValue(
        R.drawable.dot_pattern,
        resourceTypedValue,
        true
    )

    val key = resourceTypedValue.string!!.toString()
    // The bitmap is decoded again only when the key changes, for example when another density
    // variant gets picked.
    val pattern = remember(key) {
        (context.resources.getDrawable(
            R.drawable.dot_pattern,
            null
        ) as BitmapDrawable)
            .bitmap
            .asImageBitmap()
    }

    val drawPattern = remember(pattern){
        RepeatBackgroundGradientDrawLambda(pattern)
    }

    // drawBehind comes first in the chain, so the pattern is painted first and the gradient
    // background is painted over it. The 0x80 alpha lets the pattern show through.
    drawBehind { drawPattern(this) }.then(
        Modifier.background(
        Brush.linearGradient(
            0.00f to Color(0x80B2FCDD),
            0.48f to Color(0x8091EFFF),
            1.00f to Color(0x803E9BFF),
            end = Offset(Float.POSITIVE_INFINITY, 0f),
        )
    ))
}
