/*
 * Re-runs DocsButtonLayout with the same click handler when Compose restarts its scope, passing
 * the saved changed mask with its lowest bit set.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DocsButtonRestartLambda(val onClick: () -> Unit, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        DocsButtonLayout(onClick, composer, updateChangedFlags)
    }
}
