/*
 * Handles the notification permission request result: a refusal shows a long error toast, and a
 * grant does nothing further.
 */
package com.evtera.application.android.cabinet.workspace

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.evtera.cabinet1c.R

class NotificationPermissionCallback(private val activity: WorkspaceActivity) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        if (!isGranted) {
            Toast.makeText(
                    activity,
                    R.string.permission_notifications_error,
                    Toast.LENGTH_LONG
            ).show()
        }
    }
}
