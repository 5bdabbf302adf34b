/*
 * A composable function object that renders OrganizationItem with a modifier and organization
 * fixed at construction, so the pair can go wherever a plain composable lambda is expected.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtera.application.cabinet.domain.model.core.organization.Organization

class OrganizationItemContent(
    private val modifier: Modifier,
    private val organization: Organization,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OrganizationItem(modifier, organization)
    }
}
