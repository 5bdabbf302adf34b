/*
 * Draws a card holding an icon, a title and a subtitle for the suspension action. Taps reach
 * onClick only while the shared enabled state is true, and both texts fade while it is false.
 * Callers enable or disable the card by changing that state's value.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

@Composable
fun DebitButtonCompose(
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    onClick: () -> Unit
) {
    // The first state passed in is kept across recompositions
    val enabledState = remember { isEnabled }

    // The card still receives taps while disabled. The check inside the lambda only drops the
    // onClick call.
    FlatCard(
        Modifier.clickable { if (enabledState.value) onClick() },
        20.dp,
        24.dp,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_debt_closing_wait),
                    contentDescription = null
                )
                // The title dims to half opacity when disabled.
                Text(
                    text = stringResource(R.string.closing_detail_suspension),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.alpha(if (enabledState.value) 1f else 0.5f)
                )
            }
            // The subtitle dims further than the title, to 0.4, and always uses the secondary text
            // colour.
            Text(
                text = stringResource(R.string.closing_detail_suspension_subtitle),
                fontSize = 12.sp,
                modifier = Modifier.alpha(if (!enabledState.value) 0.4f else 1f),
                color = textColorSecondary
            )
        }
    }
}
