/*
 * Declares what the organizations presenter needs from its view: input streams for refresh and
 * organization switching, render calls for organizations and responsibles, and the outsourcer mode
 * that receives the user type.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.workspace.OrganizationsRouterScreen
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import io.reactivex.rxjava3.core.Observable
import kotlinx.collections.immutable.PersistentList

interface OrganizationsScreen : OrganizationsRouterScreen {

    val refreshAction: Observable<Unit>

    fun updateOrganizations(organizations: PersistentList<Organization>)
    fun displayResponsibles(responsibles: PersistentList<Responsible>)

    /**
     * The presenter passes each emitted id to SwitchOrganizationInteractor.
     */
    val switchOrganization: Observable<OrganizationId>

    val outsourcerMode: OutsourcerMode
}
