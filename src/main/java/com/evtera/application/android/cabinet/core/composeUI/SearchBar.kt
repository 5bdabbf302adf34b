/*
 * Two Compose search inputs. SearchBar keeps its own TextFieldValue state, seeded from the text
 * parameter, and reports each edit to the caller as a plain string through onValueChanged. It
 * shows an optional fading clear button while the field has text, and requests focus once when
 * first composed. SearchView keeps no copy of the text: it edits a caller-owned
 * MutableState<String> directly, shows a hint while the text is empty, and shows a clear button
 * only while the field has focus.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

@Composable
fun SearchBar(
    text: String = "",
    clearIcon: ImageVector? = Icons.Filled.Clear,
    onValueChanged: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Unkeyed remember reads text only on first composition, so a later change to the text
    // argument does not reset the field.
    val textValue = remember { mutableStateOf(TextFieldValue(text)) }
    Surface(
        color = Color.Transparent
    ) {
        Box(
            modifier = Modifier
                .focusRequester(focusRequester)
                .padding(start = 16.dp, end = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                BasicTextField(
                    value = textValue.value,
                    onValueChange = remember(onValueChanged) { { textValue.value = it; onValueChanged(it.text) } },
                    textStyle = MaterialTheme.typography.h6,
                    singleLine = true,
                    modifier = Modifier
                        .weight(1f),
                    cursorBrush = SolidColor(MaterialTheme.colors.primary),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
                )
                // A null clearIcon removes the button from the layout entirely rather than just
                // hiding it.
                if (clearIcon != null) {
                    AnimatedVisibility(
                        visible = textValue.value.annotatedString.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        IconButton(
                            onClick = {
                                textValue.value = TextFieldValue("")
                                onValueChanged("")
                            },
                            modifier = Modifier.padding(start = 4.dp)
                        ) {
                            Icon(imageVector = clearIcon, contentDescription = "delete text")
                        }
                    }
                }
            }

        }
    }
    // Keyed on Unit, so focus is requested once per entry into composition, not on every
    // recomposition. The effect runs after the composition is applied, when the Box carrying
    // focusRequester is already in the layout.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose { }
    }
}

/**
 * All writes go to the caller's text state, so the caller can both observe the value and reset it
 * by assigning to text.value.
 */
@Composable
fun SearchView(modifier: Modifier,text: MutableState<String>) {
    Row(modifier
        .height(36.dp)
        .background(
            color = colorResource(R.color.grey_f5),
            shape = RoundedCornerShape(8.dp)
                               )
        , verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement =  Arrangement.spacedBy(10.dp)
    ) {
        Icon(painter = painterResource(R.drawable.ic_search3),
            contentDescription = null, modifier = Modifier.padding(start = 12.dp).size(24.dp),
            tint = colorResource(R.color.grey))
        // Set by onFocusChanged on the field below and read only to decide whether the clear
        // button is shown.
        val isFocused = remember { mutableStateOf(false) }
        BasicTextField(text.value,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {  isFocused.value = it.isFocused },
            onValueChange = remember(text) { {  text.value = it }  },
            textStyle = MaterialTheme.typography.body1.copy(fontSize = 12.sp),   decorationBox = {
                Row (verticalAlignment = Alignment.CenterVertically){
                    // The hint and the inner field share this Box and overlap, so the hint sits in
                    // the input area rather than beside it; it() draws the actual editable text.
                    Box(modifier = Modifier
                        .padding(end = 10.dp)
                        .weight(1f)){
                        if(text.value.isEmpty())
                            Text(stringResource(R.string.accounting_search_hint), color = colorResource(R.color.grey),
                                fontSize = 12.sp, fontWeight = FontWeight.Normal)
                        it() }
                    // The clear button appears only while focused, so an unfocused field that
                    // still holds text offers no clear control.
                    if(isFocused.value)
                        // Clearing leaves focus unchanged, so the button stays visible after the
                        // text is emptied.
                        IconButton(onClick = {
                            text.value = ""

                        }, modifier = Modifier.size(32.dp)) {
                            Icon(Icons.Filled.Clear, tint = colorResource(R.color.dark),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 5.dp).size(10.dp))
                        }
                }
            }, singleLine = true)
    }
}
