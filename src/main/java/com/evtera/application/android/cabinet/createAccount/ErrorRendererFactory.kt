/*
 * Creates this screen's error renderer, which sends error messages to a snackbar shown through the
 * given coroutine scope and host state.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.material.SnackbarHostState
import com.evtera.application.android.cabinet.core.errorHandler.DelegatedErrorRenderer
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DirectDI

class ErrorRendererFactory(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (DirectDI) -> DelegatedErrorRenderer {

    /**
     * The di argument is unused, and each call returns a new renderer with its own snackbar
     * handler.
     */
    override fun invoke(di: DirectDI): DelegatedErrorRenderer {
        return DelegatedErrorRenderer(
            showMessage = ErrorSnackbarHandler(
                scope = scope,
                snackbarHostState = snackbarHostState
            )
        )
    }
}
