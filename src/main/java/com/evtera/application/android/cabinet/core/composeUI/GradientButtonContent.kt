/*
 * Draws the inside of a gradient button: a box filled with a horizontal two-color gradient and,
 * centred in it, a row holding an optional tinted icon followed by the upper-cased label. The
 * enabled state picks every color: the yellow gradient ends with textColorPrimary, or
 * gradient_disable at both ends with textColorSecondary.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.cabinet1c.R

class GradientButtonContent(
	private val isEnabled: Boolean,
	private val iconRes: Int?,
	private val buttonText: String
) : Function3<RowScope, Composer?, Int, Unit> {
	override fun invoke(
		scope: RowScope,
		composer: Composer?,
		changed: Int
	) {
		// An end x of positive infinity makes the gradient run from the left edge across the full
		// drawn width, whatever size the box gets.
		Box(
			modifier = Modifier
				.background(
					Brush.linearGradient(
						colors = listOf(
							colorResource(
								if (isEnabled) R.color.yellow_gradient_start
								else R.color.gradient_disable
							),
							colorResource(
								if (isEnabled) R.color.yellow_gradient_end
								else R.color.gradient_disable
							)
						),
						start = Offset.Zero,
						end = Offset(Float.POSITIVE_INFINITY, 0f)
					)
				)
				.fillMaxSize(),
			contentAlignment = Alignment.Center
		) {
			Row(
				modifier = Modifier,
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				// With a null iconRes no image is added, and the label starts at the row's left
				// edge.
				iconRes?.let { resIcon ->
					val tint = if (isEnabled) textColorPrimary
					else
						textColorSecondary
					
					// A null contentDescription leaves the icon out for accessibility services;
					// the 10 dp padding spaces it from the label.
					Image(
						painter = painterResource(resIcon),
						contentDescription = null,
						modifier = Modifier.padding(10.dp),
						colorFilter = ColorFilter.tint(tint)
					)
				}
				
				val textColor = if (isEnabled) textColorPrimary
				else
					textColorSecondary
				
				Text(
					text = buttonText.uppercase(),
					color = textColor,
					fontSize = 14.sp,
					letterSpacing = 0.sp
				)
			}
		}
	}
}
