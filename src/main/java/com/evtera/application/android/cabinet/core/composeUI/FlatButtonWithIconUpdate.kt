/*
 * Stores one full set of FlatButtonWithIcon arguments and, when invoked with a Composer, calls
 * FlatButtonWithIcon again with them unchanged.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class FlatButtonWithIconUpdate(
	private val modifier: Modifier?,
	private val textRes: Int,
	private val backgroundRes: Int,
	private val iconRes: Int?,
	private val enabled: Boolean,
	private val cornerRadius: Int,
	private val fontWeight: FontWeight?,
	private val onClick: () -> Unit,
	private val changedFlags: Int,
	private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {
	override fun invoke(
		composer: Composer?,
		changed: Int
	) {
		// Only the composer comes from the caller; the changed parameter is dropped, and the
		// captured flags are sent with their lowest bit set after updateChangedFlags.
		FlatButtonWithIcon(
			modifier,
			textRes,
			backgroundRes,
			iconRes,
			enabled,
			cornerRadius,
			fontWeight,
			onClick,
			composer,
			updateChangedFlags(changedFlags or 1),
			defaultMask
		)
	}
}
