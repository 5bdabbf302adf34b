/*
 * Draws a tappable checkbox row with a box icon, a label and an optional smaller line of secondary
 * text. The row never changes its own state: a tap only reports the opposite of isChecked through
 * the callback, so the caller must store the new value and pass it back in. The second overload
 * reads the value from a MutableState and forwards it to the first.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.cabinet1c.R

@Composable
fun LabelledCheckbox(
    modifier: Modifier,
    labelText: String,
    subText: String? = null,
    isChecked: Boolean,
    checked: (Boolean) -> Unit,
) {
    // Remembered so the same source survives recomposition; together with indication = null, taps
    // show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // fillMaxWidth comes before clickable, so the whole width of the row, not just the icon,
    // accepts taps.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    checked(!isChecked)
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),

        ) {
        // The drawable follows isChecked alone, so the box flips only after the caller recomposes
        // with the new value.
        Image(
            painter = painterResource(
                if (isChecked) R.drawable.check_box_active
                else R.drawable.check_box_empty
            ),
            contentDescription = null
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = labelText)
            // Only null skips the second line; an empty string still adds a padded, empty Text.
            if (subText != null) {
                Text(
                    text = subText,
                    modifier = Modifier.padding(top = 3.dp),
                    color = textColorSecondary,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

@Composable
fun LabelledCheckbox(
    modifier: Modifier = Modifier,
    labelText: String,
    subText: String? = null,
    state: MutableState<Boolean>,
    checked: (Boolean) -> Unit,
) {
    // The state is only read here, never written, so the checked callback has to set state.value
    // for the box to change.
    LabelledCheckbox(
        modifier = modifier,
        labelText = labelText,
        subText = subText,
        isChecked = state.value,
        checked = checked
    )
}
