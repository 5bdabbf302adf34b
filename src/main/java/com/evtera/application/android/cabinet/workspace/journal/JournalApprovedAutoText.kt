/*
 * Shows the localized journal_approved_auto string as medium-weight 14sp text, and takes no
 * parameters.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

@Composable
fun JournalApprovedAuto() {
    // Color is not set here, so the text takes the surrounding Material content color.
    Text(
        stringResource(R.string.journal_approved_auto),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
