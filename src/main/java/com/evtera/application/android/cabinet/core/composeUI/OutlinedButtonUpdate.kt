/*
 * Captures every argument of one OutlinedButton call and replays it with the Composer passed to
 * invoke; the changed argument from the caller is not used.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class OutlinedButtonUpdate(
	private val modifier: Modifier?,
	private val textRes: Int,
	private val textSize: Long,
	private val fontWeight: FontWeight?,
	private val cornerRadius: Float,
	private val backgroundRes: Int,
	private val borderRes: Int,
	private val iconRes: Int,
	private val textColor: Long,
	private val enabled: Boolean,
	private val onClick: () -> Unit,
	private val defaultsFlag: Int,
	private val changed1: Int,
	private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {
	override fun invoke(
		composer: Composer?,
		changed: Int
	) {
		// OutlinedButton takes two flag words: only the first gets its lowest bit set, while
		// changed1 goes through updateChangedFlags as stored.
		OutlinedButton(
			modifier,
			textRes,
			textSize,
			fontWeight,
			cornerRadius,
			backgroundRes,
			borderRes,
			iconRes,
			textColor,
			enabled,
			onClick,
			composer,
			updateChangedFlags(defaultsFlag or 1),
			updateChangedFlags(changed1),
			defaultMask
		)
	}
}
