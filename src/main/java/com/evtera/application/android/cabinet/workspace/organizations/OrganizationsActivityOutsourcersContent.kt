/*
 * Captures a modifier, an organization, a responsibles list and a click callback at construction.
 * On each invoke it draws the activity's OutsourcersView with those values, so they stay the same
 * until a new instance is created.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import kotlinx.collections.immutable.PersistentList

class OrganizationsActivityOutsourcersContent(
    private val activity: OrganizationsActivity,
    private val modifier: Modifier,
    private val organization: Organization,
    private val list: PersistentList<Responsible>,
    private val function: () -> Unit
) {
    @Composable
    operator fun invoke() {
        activity.OutsourcersView(modifier, organization, list, function)
    }
}
