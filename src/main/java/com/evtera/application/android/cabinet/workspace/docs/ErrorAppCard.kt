/*
 * Draws a padded card with a centered icon, message and full-width button. The caller's onClick
 * goes straight to the button, so the caller decides what a tap does.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary

/**
 * A card with an icon, a message and one button, for a screen that has nothing to show.
 */
@Composable
fun ErrorAppCard(
    modifier: Modifier = Modifier,
    messageText: String,
    buttonTitle: String,
    @DrawableRes iconId: Int,
    onClick: () -> Unit
) {
    // The 16dp padding is added after whatever the caller's modifier already holds, so the card is
    // always inset by 16dp on every side.
    FlatCard(modifier = modifier.padding(16.dp), verticalPadding = 16.dp) {
        // spacedBy puts 16dp between icon, message and button only; the card's verticalPadding
        // supplies the space above and below.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the icon as decorative; the message text carries the
            // meaning.
            Image(painter = painterResource(iconId), contentDescription = null)
            // TextAlign.Center centers wrapped lines inside the text.
            Text(text = messageText, color = textColorSecondary, textAlign = TextAlign.Center)
            AccentButton(text = buttonTitle, modifier = Modifier.fillMaxWidth(), onClick = onClick)
        }
    }
}
