/*
 * Shows error messages as snackbars in a ComposeActivity. showSnackbar suspends, so each message
 * runs in its own coroutine in the owner's lifecycle scope, and that coroutine is cancelled when
 * the lifecycle is destroyed.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.evtera.application.android.cabinet.core.composeUI.ComposeActivity
import com.evtera.library.commons.errorHandler.ErrorRenderer
import kotlinx.coroutines.launch

class ComposeErrorRenderer(
    private val composeActivity: ComposeActivity,
    private val lifecycleOwner: LifecycleOwner,
) : ErrorRenderer {

    override fun displayMessage(message: String) {
        lifecycleOwner.lifecycle.coroutineScope.launch {
            composeActivity.snackbarHostState.showSnackbar(message)
        }
    }
}
