package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarHostState
import com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect.showFilePicker
import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class FilePickerAction(
    private val activity: AppCompatActivity,
    private val model: FeedActsViewModel,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        // fileMaxSize is 50 * 1024 * 1024 = 52,428,800 bytes. filesAlready passes the number of
        // attached files along with the quantity of 10.
        showFilePicker(
            context = activity,
            fragmentManager = activity.supportFragmentManager,
            fileMaxSize = 50 * 1024 * 1024,
            quantity = 10,
            filesAlready = model.sendingMessage.files.size,
            errorAnswer = { errorMessage: String ->
                scope.launch {
                    // showSnackbar suspends until the snackbar is dismissed, so it has to run in a
                    // coroutine launched in scope.
                    snackbarState.showSnackbar(errorMessage)
                }
            },
            answer = { newFiles ->
                model.sendingMessage.addFiles(newFiles)
            }
        )
    }
}
