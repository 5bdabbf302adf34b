/*
 * Renders one pager page for a single responsible person, with email and phone click handlers
 * bound to that person. The list and activity are fixed at construction, and the pager supplies
 * the page index on each call.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.workspace.organizations.view.ResponsibleItem
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.library.android.commons.phone
import com.google.accompanist.pager.PagerScope
import kotlinx.collections.immutable.PersistentList

/** Pager page content showing the responsible person at the given page index. */
class OutsourcersResponsibleItem(
    private val responsibles: PersistentList<Responsible>,
    private val activity: OrganizationsActivity,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index into responsibles, so the pager's page count has to match the
        // list size.
        val responsible = responsibles[page]
        val modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp)
        // Keyed on activity and responsible, so the same handler instance survives recompositions
        // until either key changes.
        val onClickEmail = remember(activity, responsible) {
            EmailResponsibleAction(activity, responsible)
        }
        // Uses the same keys; the lambda passes responsible.phone to the activity's phone
        // extension.
        val onClickPhone = remember(activity, responsible) {
            { activity.phone(responsible.phone) }
        }
        // Both handlers go to ResponsibleItem, which decides when to invoke them.
        ResponsibleItem(modifier, responsible, onClickEmail, onClickPhone)
    }
}
