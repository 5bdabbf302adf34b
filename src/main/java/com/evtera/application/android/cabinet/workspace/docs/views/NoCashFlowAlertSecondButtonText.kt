/*
 * Renders the platform cancel string in upper case as a semi-bold, grey_aa label with 0.5sp letter
 * spacing, for the alert's second button.
 */
package com.evtera.application.android.cabinet.workspace.docs.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

@Composable
fun RowScope.NoCashFlowAlertSecondButtonText() {
    Text(
        text = stringResource(id = android.R.string.cancel).uppercase(),
        color = colorResource(id = R.color.grey_aa),
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.5.sp
    )
}
