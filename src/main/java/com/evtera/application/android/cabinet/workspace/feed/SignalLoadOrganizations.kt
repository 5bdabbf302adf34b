/*
 * Forwards a call to onSignal on the fragment's loadOrganizationsSubject.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.library.commons.rx.onSignal

internal suspend fun FeedFragment.signalLoadOrganizations() {
    loadOrganizationsSubject.onSignal()
}
