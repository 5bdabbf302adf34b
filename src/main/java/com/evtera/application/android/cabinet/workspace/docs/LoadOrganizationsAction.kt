/*
 * Suspending action that emits a signal on the fragment's loadOrganizationsSubject for its
 * subscribers to react to.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.library.commons.rx.onSignal

internal class LoadOrganizationsAction(private val fragment: DocumentsFragment) {
  public suspend operator fun invoke() {
    fragment.loadOrganizationsSubject.onSignal()
  }
}
