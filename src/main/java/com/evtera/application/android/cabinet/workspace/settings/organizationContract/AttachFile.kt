/*
 * Opens a file picker for the contract screen: picker error messages go to the snackbar through
 * AttachFileErrorAction, and picked files go to SetPaymentFileAction, which keeps the first as the
 * payment file.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarHostState
import com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect.showFilePicker
import kotlinx.coroutines.CoroutineScope

// Lets the user pick a payment document (one file up to 10 MB)
fun attachFile(
    activity: AppCompatActivity,
    snackbarHostState: SnackbarHostState,
    model: ContractActivityViewModel,
    scope: CoroutineScope,
) {
    // The size limit 10 * 1024 * 1024 comes to 10,485,760 bytes.
    showFilePicker(activity, activity.supportFragmentManager, listOf("jpeg", "jpg", "png", "tiff", "pdf"), 10 * 1024 * 1024, 1,
        onError = AttachFileErrorAction(scope, snackbarHostState), onSelected = SetPaymentFileAction(model))
}
