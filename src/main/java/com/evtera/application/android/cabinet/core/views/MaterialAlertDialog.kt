/*
 * Shorthand for creating a Material alert dialog builder from any Context.
 */
package com.evtera.application.android.cabinet.core.views

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Context.materialAlert(): MaterialAlertDialogBuilder {
    return MaterialAlertDialogBuilder(this)
}
