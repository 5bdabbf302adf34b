/*
 * View contract that adds a user-type display callback, used by DocumentsPresenter, to the
 * organizations router screen.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.android.cabinet.workspace.OrganizationsRouterScreen
import com.evtera.application.cabinet.domain.model.core.user.UserType

interface DocumentsScreen : OrganizationsRouterScreen {
    fun displayUserType(userType: UserType)
}
