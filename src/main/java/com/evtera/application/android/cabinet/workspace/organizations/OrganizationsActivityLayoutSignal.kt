/*
 * Calls onSignal on the activity's refreshSubject from a suspending invoke.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.library.commons.rx.onSignal

class OrganizationsActivityLayoutSignal(private val activity: OrganizationsActivity) {
    suspend operator fun invoke() {
        activity.refreshSubject.onSignal()
    }
}
