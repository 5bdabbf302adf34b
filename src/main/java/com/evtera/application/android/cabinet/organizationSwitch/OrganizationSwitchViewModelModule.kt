/*
 * Sets up a child Kodein container: it first extends the parent container, then binds
 * OrganizationSwitchViewModel as a provider, so each retrieval builds a new view model tied to the
 * given activity.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindProvider

internal class OrganizationSwitchViewModelModule(
    parentDI: DI,
    activity: OrganizationsActivity
) : (DI.MainBuilder) -> Unit {
    private val parentDI: DI = parentDI
    private val activity: OrganizationsActivity = activity
    override fun invoke(builder: DI.MainBuilder) {
        builder.extend(parentDI, copy = Copy.NonCached)
        builder.bindProvider<OrganizationSwitchViewModel>(creator = OrganizationSwitchViewModelProvider(activity = activity))
    }
}
