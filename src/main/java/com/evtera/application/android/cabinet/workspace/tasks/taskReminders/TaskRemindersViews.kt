/*
 * Provides two underlined form fields, each a Compose Column with a grey Divider 11dp below its
 * content: a numeric input bound to a caller-owned MutableState<Int>, and a read-only text label.
 * The numeric field also keeps its own text state, so the user can clear it to an empty string
 * while editing even though the bound Int can never be empty.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.getTextColorSecondary
import com.evtera.cabinet1c.R

/**
 * Every edit is written into numberState as a value from 0 to 99.
 */
@Composable
fun UnderlineNumberTextField(
    modifier: Modifier?,
    numberState: MutableState<Int>) {

    // Focus decides both which text source the field shows and whether the placeholder appears.
    val isFocused = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Seeded once from the initial number and kept across recompositions, so a blank edit can be
    // shown while focused.
    val textState = remember { mutableStateOf(numberState.value.toString()) }

    Column(
        modifier = modifier ?: Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the placeholder underneath the BasicTextField at the same position, so
        // the placeholder shows through when the field is empty.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            val placeHolder: String = if (isFocused.value && textState.value.isBlank()) {
                "0"
            } else {
                ""
            }
            Text(
                text = placeHolder,
                fontSize = 16.sp,
                color = getTextColorSecondary()
            )

            // When focus leaves, the field shows numberState, so a cleared field reads 0 again.
            BasicTextField(
                value = if (isFocused.value) {
                    textState.value
                } else {
                    numberState.value.toString()
                },
                onValueChange = { newValue: String ->
                    // Keep digits only, drop leading zeros and allow at most two digits
                    numberState.value = newValue.filter { it.isDigit() }
                        .trimStart('0').take(2).toIntOrNull() ?: 0
                    textState.value = if (newValue.isBlank()) {
                        ""
                    } else {
                        // Echoes the normalized number: "0075" becomes "75", "123" becomes "12",
                        // and "0" gives 0, which is shown as "0".
                        numberState.value.toString()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        isFocused.value = focusState.hasFocus },
                singleLine = true,
                textStyle = MaterialTheme.typography.subtitle1,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                cursorBrush = SolidColor(MaterialTheme.colors.primary)
            )
        }
        Divider(
            modifier = Modifier
                .padding(top = 11.dp)
                .fillMaxWidth(),
            color = colorResource(R.color.grey_e8),
        )
    }
}

@Composable
fun UnderlineText(
    modifier: Modifier?,
    text: String?
) {
    // IntrinsicSize.Max sizes the column, and so the divider, to the text's width instead of the
    // parent's.
    Column(
        modifier = (modifier ?: Modifier).width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null text renders as empty, leaving only the underline.
        Text(
            text = text ?: "",
            fontSize = 16.sp
        )
        Divider(
            modifier = Modifier.padding(top = 11.dp), color = colorResource(R.color.grey_e8)
        )
    }
}
