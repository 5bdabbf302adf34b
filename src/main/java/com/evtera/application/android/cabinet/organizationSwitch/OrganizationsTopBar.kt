/*
 * Draws the screen's top bar: a Surface with the standard top-app-bar elevation around the
 * organizations header content.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

class OrganizationsTopBar(
    private val activity: OrganizationsActivity,
    private val model: OrganizationSwitchViewModel
) {

    @Composable
    operator fun invoke() {
        Surface(
            elevation = AppBarDefaults.TopAppBarElevation,
            content = { OrganizationsContent(activity, model)() }
        )
    }
}
