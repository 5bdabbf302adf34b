/*
 * Builds a full-size FrameLayout with a freshly generated view id and keeps it in root, which is
 * readable only after createView has run.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts

import android.view.View
import android.widget.FrameLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout

class ContractLayout : AnkoComponent<ContractActivity> {
	override fun createView(ui: AnkoContext<ContractActivity>) = with(ui) {
		frameLayout {
			id = View.generateViewId()
		}.also {
			root = it
		}
	}

	lateinit var root: FrameLayout
}
