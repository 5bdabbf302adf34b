/*
 * Launches AccountActivity with the input flag as the "exit_mode" extra and turns its result back
 * into a boolean.
 */
package com.evtera.application.android.cabinet.workspace.account

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import org.jetbrains.anko.intentFor

object AccountActivityContract : ActivityResultContract<Boolean, Boolean>() {
    override fun createIntent(context: Context, input: Boolean): Intent =
        context.intentFor<AccountActivity>("exit_mode" to input)

    /**
     * The result is true only for RESULT_OK with "exit_result" set to true; a null intent gives
     * false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && intent?.getBooleanExtra("exit_result", false) ?: false
}
