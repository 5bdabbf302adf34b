/*
 * Retries from the empty state: with an organization it shows the spinner and hard-resets for its
 * identity, otherwise re-requests organizations.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.library.commons.rx.onSignal

class JournalEmptyStateRefresh(private val fragment: JournalFragment) : () -> Unit {
	override fun invoke() {
		if (this.fragment.organization != null) {
			this.fragment.swipeRefreshState.isRefreshing = true
			this.fragment.hardReset(this.fragment.organization!!.identity, null, null)
		} else this.fragment.loadOrganizationsSubject.onSignal()
	}
}
