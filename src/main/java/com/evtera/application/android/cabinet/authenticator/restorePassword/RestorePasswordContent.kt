/*
 * Builds the success screen as a composable lambda that takes PaddingValues from its host, so it
 * can be passed wherever a content slot expects that signature. A full-size Box layers two
 * children: a centered column with an illustration and two texts, and a button bar pinned to the
 * bottom. The button calls onNext, which by default finishes the given Activity.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.cabinet1c.R

/** Content shown after the restore request has been sent successfully. */
fun RestorePasswordContent(context: Activity, onNext: () -> Unit = { context.finish() }): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
    ) {
        // The 80dp bottom padding is part of the measured size that gets centered, so the visible
        // content moves up by 40dp, half of 80, away from the bottom bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 80.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Decorative illustration: the null contentDescription keeps it out of accessibility
            // services, and the 32dp padding on every side narrows it within the full width.
            Image(
                painter = painterResource(id = R.drawable.finish_restore_password),
                contentDescription = null,
                modifier = Modifier
                    .padding(32.dp)
                    .fillMaxWidth(),
            )
            // Centering text inside a full-width box keeps wrapped lines of long localized strings
            // centered too.
            Text(
                text = stringResource(id = R.string.restore_password_success_title),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                color = textColorPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
            )
            // Only horizontal padding here, so the subtitle sits directly under the title's 16dp
            // bottom padding.
            Text(
                text = stringResource(id = R.string.restore_password_success_title_subtitle),
                fontSize = 14.sp,
                color = textColorSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                    )
                    .fillMaxWidth(),
            )
        }
        // Declared after the Column, so it draws on top of it; the white background hides any part
        // of the column that reaches under the bar.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
        ) {
            // Receives a string resource id rather than resolved text.
            AccentButton(
                text = R.string.congratulations_next,
                onClick = onNext,
            )
        }
    }
}
