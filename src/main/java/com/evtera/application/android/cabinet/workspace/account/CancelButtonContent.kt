/*
 * Text button labelled with the shared cancel string that only invokes the caller's onCancel
 * lambda, so the caller decides what cancelling does.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtera.cabinet1c.R

@Composable
fun CancelButtonContent(onCancel: () -> Unit) {
    TextButton(onClick = onCancel) { Text(stringResource(R.string.common_cancel)) }
}
