/*
 * Draws a corner as a quarter circle of the fixed radius corner, ignoring the angle and
 * interpolation passed in.
 */
package com.evtera.application.android.cabinet.core.bottomSheetDialog

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

class StaticRoundedCornerTreatment(private val corner: Float) : CornerTreatment() {
    override fun getCornerPath(angle: Float, interpolation: Float, shapePath: ShapePath) {
        // Starts the path at (0, corner), the left end of the arc.
        shapePath.reset(0f, corner, 180f, 180 - 90f)
        shapePath.addArc(0f, 0f, 2 * corner, 2 * corner, 180f, 90f)
    }
}
