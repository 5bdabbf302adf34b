/*
 * Builds the DI container for the restore-password screen. It inherits the parent container's
 * bindings, replaces the error renderer with one tied to this screen's coroutine scope and
 * snackbar, and adds a view model provider.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import androidx.compose.material.SnackbarHostState

import com.evtera.library.commons.errorHandler.ErrorRenderer

import kotlinx.coroutines.CoroutineScope

import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindProvider

internal class RestorePasswordBindingInitializer constructor(
    private val parentDI: DI,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (DI.MainBuilder) -> Unit {

    override fun invoke(builder: DI.MainBuilder) {
        // Extending runs first so that the overriding binding below takes precedence over anything
        // inherited.
        builder.extend(parentDI, copy = Copy.NonCached)

        builder.bindProvider<ErrorRenderer>(overrides = true, creator = SnackbarErrorRendererBinding(scope, snackbarHostState))

        // As a provider, the creator runs on every retrieval, so each lookup yields a new view
        // model.
        builder.bindProvider<RestorePasswordViewModel>(creator = RestorePasswordViewModelProvider())
    }
}
