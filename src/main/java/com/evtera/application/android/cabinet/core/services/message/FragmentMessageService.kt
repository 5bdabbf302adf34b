/*
 * Supplies the Snackbar host from the fragment's root view or from a child with the given id; it
 * is null while the fragment has no view.
 */
package com.evtera.application.android.cabinet.core.services.message

import android.view.View
import androidx.fragment.app.Fragment

class FragmentMessageService(
    val fragment: Fragment,
    val contentContainerViewId: Int? = null
) : BaseMessageService() {

    override val contentView: View?
        get() = if (contentContainerViewId != null) {
            fragment.view?.findViewById<View>(contentContainerViewId)
        } else {
            fragment.view
        }
}
