/*
 * Creates a new OutsourcerMode from the fragment's context; requireContext throws if the fragment
 * is not attached.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.workspace.OutsourcerMode

class JournalOutsourcerModeFactory(private val fragment: JournalFragment) : () -> OutsourcerMode {
	override fun invoke(): OutsourcerMode = OutsourcerMode(fragment.requireContext())
}
