/*
 * Holds reusable composable lambdas for an account exit confirmation: a confirm label, a cancel
 * label and the dialog's message text. The two labels have a RowScope receiver, which matches the
 * content slot of Compose button composables.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

/**
 * The resource string is uppercased at composition time, so the stored text can stay in normal
 * case.
 */
internal val exitConfirmLabel: @Composable RowScope.() -> Unit =  {
    Text(
        text = stringResource(id = R.string.settings_account_exit_ok).uppercase(),
        color = colorResource(id = R.color.black),
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.5.sp,
    )
}
/**
 * Styled like the confirm label except for the grey colour, which sets cancel apart.
 */
internal val exitCancelLabel: @Composable RowScope.() -> Unit =  {
    Text(
        text = stringResource(id = R.string.settings_account_exit_cancel).uppercase(),
        color = colorResource(id = R.color.grey_aa),
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.5.sp,
    )
}
internal val exitDialogText: @Composable () -> Unit =  {
    Text(text = stringResource(id = R.string.settings_account_exit_dialog))
}
