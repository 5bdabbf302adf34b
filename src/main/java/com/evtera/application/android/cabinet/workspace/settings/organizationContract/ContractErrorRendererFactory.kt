/*
 * Provides the screen's ErrorRenderer. Each call wraps a new ErrorRenderAction, which shows
 * messages through the screen's snackbar host in the given coroutine scope, inside a
 * DelegatedErrorRenderer.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import com.evtera.application.android.cabinet.core.errorHandler.DelegatedErrorRenderer
import com.evtera.library.commons.errorHandler.ErrorRenderer
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DirectDI

internal class ContractErrorRendererFactory(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (DirectDI) -> ErrorRenderer {
    override fun invoke(directDI: DirectDI): ErrorRenderer {
        // The scope and snackbar state come from the constructor, so every renderer this factory
        // creates shares them.
        return DelegatedErrorRenderer(
            showMessage = ErrorRenderAction(
                scope = scope,
                snackbarHostState = snackbarHostState
            ),
        )
    }
}
