/*
 * Text button labelled with the shared confirm string that only invokes the caller's onConfirm
 * lambda, so the caller decides what confirming does.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtera.cabinet1c.R

@Composable
fun ConfirmButtonContent(onConfirm: () -> Unit) {
    TextButton(onClick = onConfirm) { Text(stringResource(R.string.common_confirm)) }
}
