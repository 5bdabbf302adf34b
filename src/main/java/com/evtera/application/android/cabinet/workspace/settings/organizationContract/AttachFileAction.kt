/*
 * Bundles the activity, snackbar host state, view model and coroutine scope into a no-argument
 * function object, so a click handler can be passed around without a capturing lambda.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

class AttachFileAction(
    private val activity: AppCompatActivity,
    private val snackbarHostState: SnackbarHostState,
    private val model: ContractActivityViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Forwards the same four constructor arguments on every call.
        attachFile(activity, snackbarHostState, model, scope)
    }
}
