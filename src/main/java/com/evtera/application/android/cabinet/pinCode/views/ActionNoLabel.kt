/*
 * Renders the negative action caption for a row: the action_no string in upper case, grey_aa
 * colour, semi-bold, with 0.5 sp letter spacing.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R
import java.util.Locale

@Composable
fun RowScope.ActionNoLabel() {
	Text(
		text = stringResource(R.string.action_no).uppercase(Locale.ROOT),
		color = colorResource(R.color.grey_aa),
		letterSpacing = 0.5.sp,
		fontWeight = FontWeight.SemiBold
	)
}
