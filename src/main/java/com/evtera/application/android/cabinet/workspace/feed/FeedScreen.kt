package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.android.cabinet.workspace.OrganizationsRouterScreen
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.core.Observable

interface FeedScreen : OrganizationsRouterScreen {
    /**
     * The organization to sync; an empty Optional stops the sync.
     */
    val startSync: Observable<Optional<OrganizationId>>
}
