/*
 * Contract a screen gives the presenter: a trigger whose emissions start sync and load, and views
 * for loading state and the optional selected organization.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.core.Observable

interface OrganizationsRouterScreen {

    val loadingView: StatableView<Any>

    val selectedOrganizationView: StatableView<Optional<Organization>>

    val loadOrganizations: Observable<Unit>

}
