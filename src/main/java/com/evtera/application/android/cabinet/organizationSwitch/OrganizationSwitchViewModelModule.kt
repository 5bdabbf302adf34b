package com.evtera.application.android.cabinet.organizationSwitch

import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class OrganizationSwitchViewModelModule(
    parentDI: DI,
    activity: OrganizationsActivity
) : (DI.MainBuilder) -> Unit {
    private val parentDI: DI = parentDI
    private val activity: OrganizationsActivity = activity
    override fun invoke(builder: DI.MainBuilder) {
        // Inherits the parent's bindings. With NonCached, only bindings without a cache are copied
        // here; cached instances stay in the parent.
        builder.extend(parentDI, copy = Copy.NonCached)
        @Suppress("UNCHECKED_CAST")
        builder.Bind(
            null, null, Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(OrganizationSwitchViewModelTypeReferenceCopy().superType) as JVMTypeToken<OrganizationSwitchViewModel>,
                    OrganizationSwitchViewModel::class.java
                ),
                OrganizationSwitchViewModelProvider(
                    activity = activity
                )
            )
        )
    }
}
