/*
 * Bundles a context, a permission string, an action and a launcher that returns a granted flag. It
 * is marked stable for Compose.
 */
package com.evtera.application.android.cabinet.core.composeUI

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Stable

@Stable
class PermissionHelper (
    val context: Context,
    val permission: String,
    val action: () -> Unit,
    val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
)
