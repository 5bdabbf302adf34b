/*
 * Captures the arguments of one GreyButton call and repeats that call with the Composer it is
 * invoked with, setting the lowest bit of the stored flags first.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class GreyButtonUpdate(
	private val textRes: Int,
	private val modifier: Modifier,
	private val enabled: Boolean,
	private val onClick: () -> Unit,
	private val changedFlags: Int,
	private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {
	override fun invoke(
		composer: Composer?,
		changed: Int
	) {
		GreyButton(
			textRes,
			modifier,
			enabled,
			onClick,
			composer,
			updateChangedFlags(changedFlags or 1),
			defaultMask
		)
	}
}
