/*
 * Provides the Compose UI for the PIN creation screen: a close-button label and a "PIN changed"
 * alert row, plus a wrapper that hosts the activity's own CreatePINLayout. The wrapper makes the
 * system bars transparent inside a DisposableEffect and draws a background image edge to edge. It
 * then places the activity layout in an inner box padded by the system-bar insets, so the controls
 * stay clear of the status and navigation bars.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * The RowScope receiver means this can only be called inside a Row-style scope, such as a button's
 * content slot; the localized text is uppercased before display.
 */
@Composable
fun RowScope.CloseButtonLabel() {
    Text(
        stringResource(id = R.string.alert_close).uppercase(),
        color = colorResource(id = R.color.black),
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.5.sp
    )
}

/**
 * Fixed 100dp-high row laying out a 40dp icon, a 16dp gap, then the message, centred vertically.
 */
@Composable
fun PinCodeChangedAlertContent() {
    Row(
        modifier = Modifier
            .height(100.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_accept_approval_message),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(40.dp)
        )
        Text(stringResource(id = R.string.pin_code_alert_code_changed))
    }
}

/**
 * Keeps the activity so that the activity's CreatePINLayout composable can be rendered inside the
 * padded box.
 */
internal class CreatePINCodeActivityContent(
    private val activity: CreatePINCodeActivity
) {
    @Composable
    operator fun invoke() {
        val systemUiController = rememberSystemUiController()

        // Keyed on the controller, so this runs again only when a different controller instance is
        // remembered; whatever CreatePINDisposable returns is the cleanup that runs when the
        // content leaves composition.
        DisposableEffect(systemUiController) {
            systemUiController.setSystemBarsColor(color = Color.Transparent)
            CreatePINDisposable()
        }
        // The background image is not padded, so it extends under the transparent bars; only the
        // inner box is inset, on every side the system bars occupy, for example below the status
        // bar and above the navigation bar.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Companion.TopStart,
            content = {
                Image(
                    painter = painterResource(R.drawable.pin_transparent),
                    contentDescription = null
                )
                val paddingValues = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Vertical)
                    .asPaddingValues()
                Box(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    contentAlignment = Alignment.Companion.TopStart,
                    content = {
                        activity.CreatePINLayout()
                    }
                )
            }
        )
    }
}
