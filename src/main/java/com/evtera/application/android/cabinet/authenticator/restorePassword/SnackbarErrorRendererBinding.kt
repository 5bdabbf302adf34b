/*
 * Turns error rendering into snackbar display by launching work in the caller-supplied scope
 * against the given SnackbarHostState.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import androidx.compose.material.SnackbarHostState
import com.evtera.application.android.cabinet.core.errorHandler.DelegatedErrorRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.DirectDI

/**
 * Binding that creates a custom error renderer that shows errors in a snackbar.
 */
class SnackbarErrorRendererBinding(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : (DirectDI) -> DelegatedErrorRenderer {
    override fun invoke(di: DirectDI): DelegatedErrorRenderer =
        DelegatedErrorRenderer {
            // showSnackbar suspends until dismissal, so each message gets its own coroutine and
            // the renderer returns at once.
            scope.launch {
                snackbarHostState.showSnackbar(it)
            }
        }

}
