/*
 * Opens the file picker for the draft and passes the number of files already attached, next to the
 * limit of 10. Picker errors go to the snackbar through ThreadMessageCallback. Picked files go to
 * the model through AddFilesCallback.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarHostState

import com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect.showFilePicker

import kotlinx.coroutines.CoroutineScope

internal class ShowFilePickerAction(
    private val activity: AppCompatActivity,
    private val model: FeedActsThreadViewModel,
    private val scope: CoroutineScope,
    private val state: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        showFilePicker(
            context = activity,
            manager = activity.supportFragmentManager,
            maxFileSize = 52428800, // 50 MB
            maxCount = 10,
            selectedCount = model.sendingMessage.files.size,
            onError = ThreadMessageCallback(scope, state),
            onSelected = AddFilesCallback(model),
        )
    }
}
