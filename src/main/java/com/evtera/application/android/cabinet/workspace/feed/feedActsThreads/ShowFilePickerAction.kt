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
        // The attached file count is read on each tap, so files added earlier count toward the
        // limit of 10.
        showFilePicker(
            activity = activity,
            fragmentManager = activity.supportFragmentManager,
            maxAllFilesSize = 52428800, // 50 MB
            filesCount = 10,
            currentFilesCount = model.sendingMessage.files.size,
            onMessageCallback = ThreadMessageCallback(scope, 0, state),
            resultCallback = FilePickerResultCallback(model),
        )
    }
}
