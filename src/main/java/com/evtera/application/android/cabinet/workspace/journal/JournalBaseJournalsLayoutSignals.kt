/*
 * Signals the organization-loading subject first, then the user-type subject.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.library.commons.rx.onSignal

internal suspend fun JournalFragment.signalJournalSubjects() {
	loadOrganizationsSubject.onSignal()
	getUserTypeSubject.onSignal()
}
