/*
 * Kodein factory for a DelegatedErrorRenderer that shows each error message in the captured
 * SnackbarHostState.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.material.SnackbarHostState
import com.evtera.application.android.cabinet.core.errorHandler.DelegatedErrorRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.DirectDI

class ErrorRendererFactory(
  private val scope: CoroutineScope,
  private val snackbarHostState: SnackbarHostState
) : (DirectDI) -> DelegatedErrorRenderer {
    /**
     * showSnackbar suspends until the snackbar is gone, so each message is launched in the scope
     * and does not block the renderer.
     */
    override fun invoke(directDI: DirectDI) = DelegatedErrorRenderer { errorMessage ->
        scope.launch { snackbarHostState.showSnackbar(message = errorMessage) }
    }
}
