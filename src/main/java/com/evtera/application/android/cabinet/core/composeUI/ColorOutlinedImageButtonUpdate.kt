/*
 * Stores every argument of one ColorOutlinedImageButton call so that call can be repeated
 * unchanged with whatever Composer the invoker supplies.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ColorOutlinedImageButtonUpdate(
	private val modifier: Modifier?,
	private val iconRes: Int?,
	private val textRes: Int?,
	private val cornerRadius: Int,
	private val borderColor: Long,
	private val borderWidth: Float,
	private val enabled: Boolean,
	private val onClick: () -> Unit,
	private val defaultsFlag: Int,
	private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {
	override fun invoke(
		composer: Composer?,
		changed: Int
	) {
		// The changed argument is ignored; the stored flags get their lowest bit set and then pass
		// through updateChangedFlags.
		ColorOutlinedImageButton(
			modifier,
			iconRes,
			textRes,
			cornerRadius,
			borderColor,
			borderWidth,
			enabled,
			onClick,
			composer,
			updateChangedFlags(defaultsFlag or 1),
			defaultMask
		)
	}
}
