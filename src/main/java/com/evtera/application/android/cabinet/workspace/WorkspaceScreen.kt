/*
 * Defines the contract between the workspace view and the code that drives it. User input reaches
 * that code as RxJava Observable streams. The display methods carry results back to the view,
 * among them the user type with an optional organization, the unread chat count and logout.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType

import io.reactivex.rxjava3.core.Observable

interface WorkspaceScreen {

    val chatSelectionState: Observable<Boolean>

    val getCurrentType: Observable<Unit>

    fun displayUserType(userType: UserType, organization: Organization?)

    val switchOrganization: Observable<OrganizationId>

    val logoutClicks: Observable<Unit>

    fun displayLogout()

    val enabledSyncChanges: Observable<Boolean>

    fun displayChatBadge(countUnreadMessage: Int)

    fun openContractScreen()
}
