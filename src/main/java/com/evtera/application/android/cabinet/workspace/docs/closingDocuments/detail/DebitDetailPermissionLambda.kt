/*
 * Runs one of two actions for a no-argument callback, chosen by id. The held target is cast to the
 * type that action needs, so a target of the wrong type for its id fails with a cast error.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.evtera.application.android.cabinet.R
import com.evtera.application.android.cabinet.core.composeUI.PermissionHelper

// id 0: runs the client-only action of the activity; otherwise: runs the helper's action or requests its permission.
class DebitDetailPermissionLambda(private val target: Any, private val id: Int) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> {
                val debitDetailActivity = target as DebitDetailActivity
                // The block gives the alert a message from a string resource and a yes button with
                // an empty handler.
                debitDetailActivity.outsourcerMode.ifClientOrShowAlert {
                    message(debitDetailActivity.getString(R.string.available_debts_outsourcer_alert_message))
                    yesButton { }
                }
            }
            else -> {
                val permissionHelper = target as PermissionHelper
                val permission = permissionHelper.permission
                // The check uses the helper's own context, so the result reflects the permission
                // state at the time of the click.
                if (ContextCompat.checkSelfPermission(permissionHelper.context, permission) == PackageManager.PERMISSION_GRANTED) {
                    permissionHelper.action.invoke()
                } else {
                    // When the permission is missing, action is not run from here, and only the
                    // request is launched.
                    permissionHelper.permissionLauncher.launch(permission)
                }
            }
        }
    }
}
