/*
 * Builds the password-restore screen as a composable function of padding, taking every value and
 * action from the view model. A title and helper text sit above an email field whose edits go to
 * onEmailChange. A weighted spacer pushes a white bar with the send button to the bottom. The
 * button is enabled only while isEmailValid returns true, and tapping it calls restorePassword.
 * While the loading state reports progress, a progress layout is emitted after the column.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.getTextColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.getTextColorSecondary
import com.evtera.application.android.cabinet.createAccount.MaterialTextField
import com.evtera.cabinet1c.R

class RestorePasswordLayoutContent(
    private val viewModel: RestorePasswordViewModel,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        // Padding comes before fillMaxSize, so the column fills the space left inside the given
        // insets rather than the whole parent.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .then(Modifier.fillMaxSize()),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.login_forgot_password_button),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 14.dp),
                color = getTextColorPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(id = R.string.restore_password_email_helper_text),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                color = getTextColorSecondary(),
                fontSize = 14.sp
            )
            // The text passed in is always state.email, and each edit is forwarded to
            // onEmailChange instead of being kept here.
            MaterialTextField(
                value = viewModel.state.email,
                onValueChange = { email -> viewModel.onEmailChange(email) },
                modifier = Modifier
                    .padding(horizontal = 34.dp)
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                label = stringResource(id = R.string.restore_password_email_edit_text_hint),
                keyboardType = KeyboardType.Email
            )
            // Weight 1 takes all leftover vertical space, which pushes the button bar to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))
            // Keying on the email rebuilds the derived state whenever the email text changes, so
            // isEmailValid is re-evaluated even if it reads values Compose does not track.
            val emailValidState = remember(key1 = viewModel.state.email) {
                derivedStateOf { viewModel.isEmailValid() }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RectangleShape)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The button stays disabled until the email passes isEmailValid, so this screen
                // calls restorePassword only for an email that passed that check.
                AccentButton(
                    text = R.string.restore_password_send_button,
                    enabled = emailValidState.value,
                    onClick = { viewModel.restorePassword() },
                )
            }

        }
        // This is emitted in the caller's scope, next to the column rather than inside it. It
        // appears while the progress flag is set and disappears when the flag clears.
        if (viewModel.state.loading.progressBarState.isProgress) ProgressBarLayout()
    }
}
