package com.evtera.application.android.cabinet.core.composeUI

/**
 * Wraps action as a no-argument callback; variant never changes what runs.
 */
class ButtonClickAction(
	private val action: () -> Unit,
	private val variant: Int
) : () -> Unit {
	override fun invoke() {
		// Both variants run the same action
		when (variant) {
			0 -> action()
			else -> action()
		}
	}
}
