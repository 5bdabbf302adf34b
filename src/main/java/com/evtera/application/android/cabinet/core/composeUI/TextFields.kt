package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.bottomSheetDialog.DoubleWithSuffixMaskTransformation
import com.evtera.application.android.cabinet.core.bottomSheetDialog.LongWithSuffixMaskTransformation
import com.evtera.cabinet1c.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

enum class TextFieldStyle { OUTLINED, FILLED }

enum class ClearTextButtonShowing { NEVER, IF_NOT_EMPTY }

/**
 * A text field in the app's look. The text lives in [text]; [onChange] gets every accepted edit.
 * [globalLayout] changes when the window's layout does (the keyboard opens): a focused field then
 * scrolls itself back into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StyledTextField(
    text: MutableState<String>,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    style: TextFieldStyle = TextFieldStyle.OUTLINED,
    textStyle: TextStyle? = null,
    showClearTextButton: ClearTextButtonShowing = ClearTextButtonShowing.NEVER,
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxLines: Int = 1,
    fontSizeSp: Int? = null,
    globalLayout: State<Int>? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val focused = remember { mutableStateOf(false) }
    val bringIntoView = remember { BringIntoViewRequester() }
    LaunchedEffect(globalLayout?.value) {
        if (focused.value) bringIntoView.bringIntoView()
    }
    val fieldModifier = modifier
        .bringIntoViewRequester(bringIntoView)
        .onFocusChanged { focused.value = it.isFocused }
    val fieldTextStyle = (textStyle ?: TextStyle.Default)
        .let { if (fontSizeSp != null) it.copy(fontSize = fontSizeSp.sp) else it }
        .copy(color = textColorPrimary)
    val onValueChange: (String) -> Unit = { onChange(it) }
    val placeholderContent: @Composable () -> Unit = {
        Text(placeholder, style = fieldTextStyle.copy(color = textColorSecondary))
    }
    val clearButton: @Composable (() -> Unit)? =
        if (showClearTextButton == ClearTextButtonShowing.IF_NOT_EMPTY && text.value.isNotEmpty()) {
            {
                IconButton(onClick = { onChange("") }) {
                    Icon(Icons.Filled.Clear, contentDescription = null, tint = colorResource(R.color.grey))
                }
            }
        } else null
    val singleLine = maxLines == 1
    when (style) {
        TextFieldStyle.FILLED -> TextField(
            value = text.value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            textStyle = fieldTextStyle,
            placeholder = placeholderContent,
            trailingIcon = clearButton,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorResource(R.color.grey_f5),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                cursorColor = textColorPrimary,
            ),
        )
        TextFieldStyle.OUTLINED -> OutlinedTextField(
            value = text.value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            textStyle = fieldTextStyle,
            placeholder = placeholderContent,
            trailingIcon = clearButton,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = textColorSecondary,
                unfocusedBorderColor = borderGrayColor,
                cursorColor = textColorPrimary,
            ),
        )
    }
}

/**
 * A whole number with [currency] after it, grouped in threes on screen. The text keeps digits
 * only; [onChange] gets its value, or null when it is empty.
 */
@Composable
fun LongTextField(
    text: MutableState<String>,
    onChange: (Long?) -> Unit,
    modifier: Modifier = Modifier,
    style: TextFieldStyle = TextFieldStyle.OUTLINED,
    textStyle: TextStyle? = null,
    showClearTextButton: ClearTextButtonShowing = ClearTextButtonShowing.NEVER,
    placeholder: String = "",
    currency: String = "",
    fontSizeSp: Int? = null,
    globalLayout: State<Int>? = null,
) {
    StyledTextField(
        text = text,
        onChange = { input ->
            val digits = input.filter { it.isDigit() }.take(MAX_NUMBER_DIGITS)
            text.value = digits
            onChange(digits.toLongOrNull())
        },
        modifier = modifier,
        style = style,
        textStyle = textStyle,
        showClearTextButton = showClearTextButton,
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        fontSizeSp = fontSizeSp,
        globalLayout = globalLayout,
        visualTransformation = LongWithSuffixMaskTransformation(currency),
    )
}

/**
 * A sum with kopecks and [currency] after it. The text keeps digits and one point with at most two
 * digits after it; [onChange] gets its value, or null when it is empty.
 */
@Composable
fun DoubleTextField(
    text: MutableState<String>,
    onChange: (Double?) -> Unit,
    modifier: Modifier = Modifier,
    style: TextFieldStyle = TextFieldStyle.OUTLINED,
    textStyle: TextStyle? = null,
    showClearTextButton: ClearTextButtonShowing = ClearTextButtonShowing.NEVER,
    placeholder: String = "",
    currency: String = "",
    fontSizeSp: Int? = null,
    globalLayout: State<Int>? = null,
) {
    StyledTextField(
        text = text,
        onChange = { input ->
            val number = input.toDecimalInput()
            if (number != null) {
                text.value = number
                onChange(number.toDoubleOrNull())
            }
        },
        modifier = modifier,
        style = style,
        textStyle = textStyle,
        showClearTextButton = showClearTextButton,
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        fontSizeSp = fontSizeSp,
        globalLayout = globalLayout,
        visualTransformation = DoubleWithSuffixMaskTransformation(currency),
    )
}

private const val MAX_NUMBER_DIGITS = 13

/**
 * The typed text as a plain decimal ("1234.5"): a comma counts as the point, spaces are dropped.
 * Null when it is no such number (letters, a second point, a third kopeck digit), so the edit is
 * refused.
 */
internal fun String.toDecimalInput(): String? {
    val normalized = replace(',', '.').filterNot { it.isWhitespace() }
    val parts = normalized.split('.')
    return normalized.takeIf {
        parts.size <= 2 && parts.all { part -> part.all { it.isDigit() } } &&
            parts[0].length <= MAX_NUMBER_DIGITS && (parts.size == 1 || parts[1].length <= 2)
    }
}

/**
 * The date as a date field holds it: the digits of "ddMMyyyy" (the field shows the dots), or ""
 * for no date. Dates are the server's midnights in GMT.
 */
fun Date?.toCompactFormat(): String = this?.let {
    SimpleDateFormat("ddMMyyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(it)
} ?: ""
