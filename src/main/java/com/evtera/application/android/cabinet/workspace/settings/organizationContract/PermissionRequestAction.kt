/*
 * Runs the helper's action at once when its permission is already granted. Otherwise it launches
 * the helper's permission request and does not run the action here.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

import com.evtera.application.android.cabinet.core.composeUI.PermissionHelper

class PermissionRequestAction(
    private val helper: PermissionHelper,
) : () -> Unit {
    override fun invoke() {
        val permission = helper.permission
        when {
            ContextCompat.checkSelfPermission(helper.context, permission) ==
                    PackageManager.PERMISSION_GRANTED -> {
                helper.action.invoke()
            }
            else -> {
                // The action is not called on this path.
                helper.permissionLauncher.launch(permission)
            }
        }
    }
}
