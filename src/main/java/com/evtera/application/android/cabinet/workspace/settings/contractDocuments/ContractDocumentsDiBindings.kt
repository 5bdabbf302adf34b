/*
 * Builds the child DI container for the contract documents screen. It first extends the parent
 * container, then adds two unnamed providers. The first provider replaces the inherited
 * ErrorRenderer with one backed by the screen's coroutine scope and snackbar state. The second
 * creates ContractDocumentsViewModel through its factory.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.material.SnackbarHostState

import com.evtera.library.commons.errorHandler.ErrorRenderer
import com.evtera.application.android.cabinet.authenticator.restorePassword.SnackbarErrorRendererBinding

import kotlinx.coroutines.CoroutineScope

import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.type.generic

internal class ContractDocumentsDiBindings(
    private val parentDI: DI,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        // With Copy.NonCached, the parent's non-cached bindings are copied into this container,
        // while its cached ones stay with the parent.
        builder.extend(parentDI, copy = Copy.NonCached)
        // The screen's error renderer replaces the one inherited from the parent container
        builder.Bind(
            null,
            true,
            Provider(
                builder.contextType,
                generic<ErrorRenderer>(),
                SnackbarErrorRendererBinding(scope, snackbarHostState)
            )
        )
        // Without a tag and without the override flag set above, this binding only adds a type.
        // Being a Provider, it runs the factory on every retrieval instead of caching one
        // instance.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                generic<ContractDocumentsViewModel>(),
                ContractDocumentsViewModelFactory()
            )
        )
    }
}
