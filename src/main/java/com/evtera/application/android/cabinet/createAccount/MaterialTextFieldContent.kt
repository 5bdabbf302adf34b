/*
 * Wraps a MaterialTextField call as a composable lambda. All of the field's settings are fixed up
 * front, and the field is rendered later by calling invoke inside a composition.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Every argument is stored at construction, so showing a new value or using a new callback needs a
 * new instance.
 */
class MaterialTextFieldContent(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val label: String?,
    private val textStyle: TextStyle,
    private val isPassword: Boolean,
    private val placeholder: String?,
    private val keyboardType: KeyboardType,
    private val imeAction: ImeAction,
    private val onDone: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments pass through unchanged, including a null label or placeholder.
        MaterialTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = label,
            textStyle = textStyle,
            isPassword = isPassword,
            placeholder = placeholder,
            keyboardType = keyboardType,
            imeAction = imeAction,
            onDone = onDone
        )
    }
}
