/*
 * Decoration box for the position text field. It places a centered placeholder hint above the
 * field only while the activity is in edit mode and the edited position is blank.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.cabinet1c.R

@Composable
fun PositionHintLayer(
    activity: AccountActivity,
    innerTextField: @Composable () -> Unit
) {
    // Whitespace-only input counts as blank, so "  " still shows the hint. Outside edit mode, no
    // hint appears even when the position is empty.
    if (activity.isEditMode && activity.editUserPosition.isBlank()) {
        Text(
            stringResource(R.string.settings_account_your_position),
            modifier = Modifier.fillMaxWidth(),
            color = textColorSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
    // The real field is drawn after the hint in every case, so typing still works while the hint
    // is visible.
    innerTextField()
}
