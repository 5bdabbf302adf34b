/*
 * Keeps the organizations pager from staying past the last responsible by jumping, without
 * animation, to the final page.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.foundation.ExperimentalFoundationApi
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import kotlinx.collections.immutable.PersistentList

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToLastResponsible(
    activity: OrganizationsActivity,
    responsibles: PersistentList<Responsible>
) {
    // For example, page 4 with three responsibles (lastIndex 2) jumps to page 2.
    if (activity.pagerState.currentPage > responsibles.lastIndex) {
        activity.pagerState.scrollToPage(responsibles.lastIndex, 0f)
    }
}
