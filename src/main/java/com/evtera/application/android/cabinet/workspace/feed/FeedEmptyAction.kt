package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.library.commons.rx.onSignal

/**
 * Reloads the organizations of the feed fragment.
 */
internal class FeedEmptyAction(
    private val fragment: FeedFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadOrganizationsSubject.onSignal()
    }
}
