/*
 * Starts OrganizationsActivity with three boolean flags as intent extras and turns the activity's
 * reply into a ResultArgument. The string keys here must match the extras that
 * OrganizationsActivity reads and sets.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class OrganizationSwitchContract : ActivityResultContract<OrganizationSwitchContract.InputArgument, OrganizationSwitchContract.ResultArgument>() {
    override fun createIntent(context: Context, input: InputArgument): Intent {
        return Intent(context, OrganizationsActivity::class.java)
            .putExtra("outsourcerMode", input.outsourcerMode)
            .putExtra("isFeed", input.isFeed)
            .putExtra("firstLaunch", input.isFirstLaunch)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ResultArgument {
        // Any result code other than RESULT_OK, such as the user backing out, gives an empty
        // result: null id, null name and isFirstOpen false.
        return if(resultCode == Activity.RESULT_OK) {
            // Even on RESULT_OK, a null intent or a missing id extra leaves organizationId null,
            // so callers must handle null.
            val id = intent?.getStringExtra("organizationsIdKey")
                ?.let(::OrganizationId)
            val name = intent?.getStringExtra("organizationsNameKey")
            val firstOpen = intent?.getBooleanExtra("firstOpenKey", false) ?: false
            ResultArgument(id, name, firstOpen)
        } else {
            ResultArgument(null, null, false)
        }
    }
    data class ResultArgument(val organizationId: OrganizationId?, val organizationName: String?, val isFirstOpen: Boolean)
    data class InputArgument(val isFirstLaunch: Boolean, val outsourcerMode: Boolean, val isFeed: Boolean)
}
