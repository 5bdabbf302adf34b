package com.evtera.application.android.cabinet.workspace.account

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract


object AccountActivityContract : ActivityResultContract<Boolean, Boolean>() {
    override fun createIntent(context: Context, input: Boolean): Intent =
        Intent().setClassName(context, ACCOUNT_ACTIVITY).putExtra("exit_mode", input)

    // The account screen, started by its class name.
    private const val ACCOUNT_ACTIVITY = "com.evtera.application.android.cabinet.workspace.account.AccountActivity"

    /**
     * Only RESULT_OK with exit_result set to true gives true; a cancel, a null intent or a missing
     * extra gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && intent?.getBooleanExtra("exit_result", false) ?: false
}
