/*
 * Opens the file picker to add attachments to the message being composed, with limits on file size
 * and file count. Any files the user picks are appended to the model's pending message. Picker
 * errors go to a snackbar. Because showSnackbar suspends, it is launched in the supplied coroutine
 * scope instead of being called directly from the error callback.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarHostState
import com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect.showFilePicker
import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FilePickerAction(
    private val activity: AppCompatActivity,
    private val model: FeedActsViewModel,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        // maxFileSize is 50 * 1024 * 1024 = 52,428,800 bytes. selectedCount passes the number of
        // attached files along with the maxCount of 10.
        showFilePicker(
            context = activity,
            manager = activity.supportFragmentManager,
            maxFileSize = 50 * 1024 * 1024,
            maxCount = 10,
            selectedCount = model.sendingMessage.files.size,
            onError = { errorMessage: String ->
                scope.launch {
                    // Each error starts its own coroutine, and SnackbarHostState shows snackbars
                    // one at a time, so back-to-back errors wait their turn.
                    snackbarState.showSnackbar(errorMessage)
                }
            },
            onSelected = { newFiles ->
                model.sendingMessage.addFiles(newFiles)
            }
        )
    }
}
