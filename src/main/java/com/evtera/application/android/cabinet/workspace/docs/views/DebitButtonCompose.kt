/*
 * Draws a tappable card with an icon, a medium-weight title and a smaller secondary subtitle. Taps
 * are passed to the caller's callback only while isEnabled is true. The caller owns the enabled
 * state, and the card only reflects it by dimming its texts.
 */
package com.evtera.application.android.cabinet.workspace.docs.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.cabinet1c.R

@Composable
fun DebitButtonCompose(isEnabled: Boolean, onClick: () -> Unit) {


    // The isEnabled check sits inside the click lambda, so a disabled card still receives taps but
    // ignores them.
    FlatCard(
        modifier = Modifier.clickable (
            onClick = { if (isEnabled) { onClick.invoke() } }
        ),
        horizontalPadding = 24.dp,
        verticalPadding = 24.dp
    ) {

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A null contentDescription marks the icon as decorative, leaving the title text
                // to describe the button.
                Image(
                    painter = painterResource(R.drawable.ic_button_no_money),
                    contentDescription = null
                )

                // When disabled, the title is drawn at half opacity.
                Text(
                    text = stringResource(R.string.statement_button_no_cash_flow),
                    modifier = Modifier.alpha(if (isEnabled) 1.0f else 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

            }


            // When disabled, the subtitle drops to 0.4 alpha, slightly fainter than the title's
            // 0.5, on top of its secondary colour.
            Text(
                text = stringResource(R.string.statement_button_no_cash_flow_subtitle),
                modifier = Modifier.alpha(if (!isEnabled) 0.4f else 1.0f),
                color = textColorSecondary,
                fontSize = 12.sp
            )

        }

    }


}
