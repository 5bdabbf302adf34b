/*
 * Shows the pin_code_alert_reset string as a Text with default styling.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.cabinet1c.R

@Composable
fun ResetAlertText() {
	Text(
		text = stringResource(R.string.pin_code_alert_reset)
	)
}
