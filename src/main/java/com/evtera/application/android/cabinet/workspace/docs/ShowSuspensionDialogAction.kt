/*
 * Shows the fragment's suspension dialog through the parent fragment manager unless it is already
 * on screen, first passing it the current organization's identity.
 */
package com.evtera.application.android.cabinet.workspace.docs

import android.view.View
import com.evtera.application.android.cabinet.workspace.docs.statements.suspensionDialog.SuspensionDialogFragment

internal class ShowSuspensionDialogAction(private val fragment: DocumentsFragment) : Function0<Unit> {
  override fun invoke() {
    val fm = fragment.parentFragmentManager
    val dialogFragment: SuspensionDialogFragment = fragment.suspensionDialogFragment
    // The dialog counts as shown only if it is added, not hidden, and has a view that is attached
    // to a window and visible. Failing any one check lets it be shown again.
    val isShown = dialogFragment.isAdded && !dialogFragment.isHidden &&
        dialogFragment.view != null &&
        dialogFragment.view?.windowToken != null &&
        dialogFragment.view?.visibility == View.VISIBLE

    if (!isShown) {
      // This is null when no organization is loaded.
      dialogFragment.organizationIdState = fragment.organization?.identity
      dialogFragment.showDialog(fm)
    }
  }
}
