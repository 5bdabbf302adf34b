/*
 * Behaves the same as AttachFileAction: each invocation calls attachFile with the four values
 * captured at construction, so either class can serve as a click handler.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

class AttachFileSecondAction(
    private val activity: AppCompatActivity,
    private val snackbarHostState: SnackbarHostState,
    private val model: ContractActivityViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        attachFile(activity, snackbarHostState, model, scope)
    }
}
