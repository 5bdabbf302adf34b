/*
 * Asks for one runtime permission through an activity-result launcher, running the action when it
 * is granted and showing a long error toast when it is refused. The remembered helper receives the
 * launcher and is rebuilt whenever any of its four inputs changes.
 */
package com.evtera.application.android.cabinet.core.composeUI

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.evtera.cabinet1c.R

@Composable
fun rememberDownloadPermission(
    action: () -> Unit
): PermissionHelper {
    // On Q and newer this asks for POST_NOTIFICATIONS, otherwise for WRITE_EXTERNAL_STORAGE.
    val permissionName =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.POST_NOTIFICATIONS
        else Manifest.permission.WRITE_EXTERNAL_STORAGE

    val context = LocalContext.current

    val permissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                action.invoke()
            } else {
                Toast.makeText(
                    context,
                    R.string.permission_error,
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

    // An action lambda that is a new instance on each recomposition also rebuilds the helper.
    return remember(context, action, permissionName, permissionLauncher) {
        PermissionHelper(context, permissionName, action, permissionLauncher)
    }
}
