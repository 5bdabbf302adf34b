/*
 * Supplies a button's label as row content, taking its text, case and color from the three
 * captured values; the scope, composer and changed arguments are not read.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.evtera.cabinet1c.R

class ColoredButtonContent(
	private val buttonText: String,
	private val isUppercase: Boolean,
	private val isEnabled: Boolean
) : Function3<RowScope, Composer?, Int, Unit> {
	override fun invoke(
		scope: RowScope,
		composer: Composer?,
		changed: Int
	) {
		// uppercase() uses the invariant locale, so the shown text does not depend on the device
		// language.
		Text(
			text = if (isUppercase)
				buttonText.uppercase() else buttonText,
			color = colorResource(
				if (isEnabled) R.color.black
				else R.color.grey_aa
			),
			fontSize = 14.sp,
			letterSpacing = 0.sp
		)
	}
}
