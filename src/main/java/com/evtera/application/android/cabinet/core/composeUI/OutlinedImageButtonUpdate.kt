/*
 * Keeps twelve captured values for one OutlinedImageButton call and issues that call again with
 * the Composer given to invoke, ignoring the changed argument.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class OutlinedImageButtonUpdate(
	private val modifier: Modifier?,
	private val iconRes: Int?,
	private val textRes: Int,
	private val cornerRadius: Long,
	private val fontWeight: FontWeight?,
	private val borderWidth: Float,
	private val tintRes: Int?,
	private val borderColor: Long,
	private val enabled: Boolean,
	private val onClick: () -> Unit,
	private val changedFlags: Int,
	private val changedFlags1: Int
) : Function2<Composer?, Int, Unit> {
	override fun invoke(
		composer: Composer?,
		changed: Int
	) {
		// Unlike the other replay wrappers here, no default mask is passed; changedFlags gets its
		// lowest bit set and changedFlags1 goes through updateChangedFlags unchanged.
		OutlinedImageButton(
			modifier,
			iconRes,
			textRes,
			cornerRadius,
			fontWeight,
			borderWidth,
			tintRes,
			borderColor,
			enabled,
			onClick,
			composer,
			updateChangedFlags(changedFlags or 1),
			updateChangedFlags(changedFlags1)
		)
	}
}
