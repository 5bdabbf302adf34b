/*
 * A composable function object that holds an organization id, a navigation controller and a back
 * callback, and renders OutsorcerDetailLayout with them each time it is composed.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class OutsorcerDetailLayoutContent(
    private val id: OrganizationId,
    private val controller: NavHostController,
    private val onBackPressed: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OutsorcerDetailLayout(id, controller, onBackPressed)
    }
}
