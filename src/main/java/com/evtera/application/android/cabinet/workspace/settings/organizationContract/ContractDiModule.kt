/*
 * Builds the DI container for the contract screen. It takes the parent container's bindings,
 * replaces the ErrorRenderer with one that reports through this screen's snackbar, and adds the
 * screen's view model. Both bindings are providers, so every lookup runs its factory again and
 * returns a new instance.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import com.evtera.library.commons.errorHandler.ErrorRenderer
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindProvider

// Child container of the parent DI that overrides the error renderer for this screen.
internal class ContractDiModule(
    private val parentDI: DI,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        with(builder) {
            // The parent's bindings must be brought in before the override below, because the
            // override flag only has something to replace once they are present.
            extend(parentDI, copy = Copy.NonCached)

            // Arguments are tag, override flag and creator. No tag is used, and true marks the
            // binding as overriding the inherited ErrorRenderer.
            bindProvider<ErrorRenderer>(
                null,
                true,
                ContractErrorRendererFactory(
                    scope = this@ContractDiModule.scope,
                    snackbarHostState = snackbarHostState
                )
            )
            // Untagged, with the default override check, so this is a new binding rather than a
            // replacement.
            bindProvider<ContractActivityViewModel>(null, null, ContractViewModelProvider())
        }
    }
}
