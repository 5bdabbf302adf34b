/*
 * Provides a base for layout modifiers that leave intrinsic measurement untouched. Each of the
 * four intrinsic queries is passed unchanged to the wrapped measurable with the same width or
 * height. Subclasses supply only the measure step, and because these overrides are final they
 * cannot alter intrinsics.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier

abstract class LayoutModifierWithPassThroughIntrinsics : LayoutModifier {

    final override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int = measurable.minIntrinsicWidth(height)

    final override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int = measurable.maxIntrinsicWidth(height)

    final override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int = measurable.minIntrinsicHeight(width)

    final override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int = measurable.maxIntrinsicHeight(width)
}
