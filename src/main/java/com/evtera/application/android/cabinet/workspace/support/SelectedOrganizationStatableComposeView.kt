/*
 * Wraps a content-state view of an optional organization for Compose callers. The display action
 * goes to the base class, and errors go to the given callback.
 */
package com.evtera.application.android.cabinet.workspace.support

import com.evtera.application.android.cabinet.core.views.statableView.ContentStatableView
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

class SelectedOrganizationStatableComposeView(
    val onDisplayError: (Throwable) -> Unit,
    onDisplayAction: (Optional<Organization>) -> Unit
) : ContentStatableView<Optional<Organization>>(
    onDisplayAction
) {
    /**
     * Forwards each error only to onDisplayError and does not call the base handler.
     */
    override fun onError(error: Throwable) {
        onDisplayError.invoke(error)
    }
}
