/*
 * Copies the app version text to the clipboard, then confirms it in a snackbar; the class is a
 * plain () -> Unit, so callers invoke it like a lambda.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.evtera.cabinet1c.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyVersionAction(
    private val scope: CoroutineScope,
    private val activity: OrganizationsActivity,
    private val manager: ClipboardManager
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            manager.setText(
                AnnotatedString(
                    activity.getString(R.string.app_version, "2.4.6")
                )
            )

            // showSnackbar suspends, hence the coroutine launched on the injected scope.
            activity.snackbarHostState.showSnackbar(
                message = activity.getString(R.string.app_version_clipboard)
            )
        }
    }
}
