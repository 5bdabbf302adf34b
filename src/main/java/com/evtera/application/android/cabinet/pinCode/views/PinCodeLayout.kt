/*
 * Builds a Compose PIN entry screen with a logo, a title, a row of dots showing how many digits
 * are entered, an error line and a keypad of round buttons. PinCodeLayout keeps no PIN of its own:
 * digits go into the caller's valueState, and once the length reaches maxPinLength the caller's
 * suspend onEdited runs on the composition's coroutine scope. The bottom keypad row switches
 * between biometric, reset and backspace buttons, and reset goes through ResetAlertDialog before
 * the caller's onResetAction runs. Two Context helpers turn a remaining-attempts count into
 * display strings.
 */
package com.evtera.application.android.cabinet.pinCode.views

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.cabinet1c.R
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import kotlinx.coroutines.launch

/**
 * Shows a 64dp circular image button; the clip comes before clickable so the touch ripple stays
 * inside the circle, and a disabled button both ignores taps and is tinted grey.
 */
@Composable fun ImageButton(
    painter: Painter,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // A null filter leaves the enabled icon in its own colours.
    val colorFilter = if (!enabled)
        ColorFilter.tint(colorResource(R.color.grey_c5))
    else
        null
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(64.dp)
            .clip(CircleShape)
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentScale = ContentScale.Inside,
        colorFilter = colorFilter
    )
}

/**
 * Lays out the PIN screen and edits valueState through the keypad; maxPinLength sets both the
 * input limit and the number of dots drawn.
 */
@Composable fun PinCodeLayout(
    valueState: MutableState<String>,
    title: String,
    maxPinLength: Int = 4,
    onResetAction: (suspend () -> Unit)? = null,
    error: MutableState<String?> = mutableStateOf(null),
    biometricEnabled: Boolean = false,
    onBiometricCheck: () -> Unit = {},
    onEdited: suspend () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the current value, so the length is recomputed whenever valueState changes; it
    // drives the dots, backspace enabling and the reset/backspace switch.
    val pinLength by remember(valueState.value) { derivedStateOf { valueState.value.length } }
    val showAlertDialogState = remember { mutableStateOf(false) }

    // Appends a digit only while below the limit, and always clears any shown error. Once the
    // length equals maxPinLength, onEdited is launched, so a four-digit PIN triggers it on the
    // fourth press.
    val addSymbol: (Char) -> Unit = {
        if (valueState.value.length < maxPinLength)
            valueState.value += it
        error.value = null
        if (pinLength == maxPinLength)
            coroutineScope.launch {
                onEdited()
            }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier
                .padding(top = 90.dp)
                .size(116.dp, 72.dp),
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = null
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = 24.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Filled dots come first in the primary colour and empty ones follow in grey: with
        // maxPinLength 4 and two digits entered this gives two dark dots then two grey ones.
        val symbolsToDisplay = buildAnnotatedString {
            withStyle(style = SpanStyle(color = textColorPrimary)) {
                repeat(pinLength) {
                    append("•")
                }
            }
            withStyle(style = SpanStyle(color = colorResource(R.color.grey_e8))) {
                // A negative count makes repeat run zero times, so a value longer than
                // maxPinLength draws no grey dots.
                repeat(maxPinLength - pinLength) {
                    append("•")
                }
            }
        }
        Text(
            text = symbolsToDisplay,
            modifier = Modifier.padding(top = 24.dp),
            fontSize = 40.sp,
            letterSpacing = 0.33.em
        )
        Divider(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(
                    horizontal = 52.dp
                ),
            color = colorResource(
                if (error.value != null)
                    R.color.red2
                else
                    R.color.grey_e8
            )
        )
        // The fixed 20dp height keeps the keypad in the same place whether or not an error message
        // is shown.
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .height(20.dp),
            verticalArrangement = Arrangement
                .spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            error.value?.let { error ->
                Text(
                    text = error,
                    color = colorResource(R.color.red),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // At 240dp wide, three 64dp buttons with two 20dp gaps (232dp) fit on a row but four
        // (316dp) do not, so the twelve cells wrap into a 3 by 4 keypad.
        FlowRow(
            modifier = Modifier
                .padding(top = 15.dp)
                .width(240.dp),
            mainAxisAlignment = MainAxisAlignment.Center,
            mainAxisSpacing = 20.dp,
            crossAxisSpacing = 12.dp
        ) {
            TextButton("1") {
                addSymbol('1')
            }
            TextButton("2") {
                addSymbol('2')
            }
            TextButton("3") {
                addSymbol('3')
            }
            TextButton("4") {
                addSymbol('4')
            }
            TextButton("5") {
                addSymbol('5')
            }
            TextButton("6") {
                addSymbol('6')
            }
            TextButton("7") {
                addSymbol('7')
            }
            TextButton("8") {
                addSymbol('8')
            }
            TextButton("9") {
                addSymbol('9')
            }
            // The spacer has the same 64dp size as a button so that 0 stays in the middle column
            // when biometrics are off.
            if (biometricEnabled)
                ImageButton(
                    painter = painterResource(R.drawable.ic_biometrics_finger),
                    onClick = onBiometricCheck
                )
            else
                Spacer(
                    modifier = Modifier.size(64.dp)
                )
            TextButton("0") {
                addSymbol('0')
            }
            // Reset is offered only on an empty PIN and only when the caller supplied a reset
            // action; otherwise this slot is backspace, disabled while nothing has been entered.
            if (pinLength == 0 && onResetAction != null)
                ResetButton(
                    onClick = { showAlertDialogState.value = true }
                )
            else
                ImageButton(
                    painter = painterResource(R.drawable.ic_biometrics_back),
                    enabled = pinLength > 0
                ) {
                    // Editing clears the error before the last digit is removed, matching what
                    // addSymbol does when a digit is added.
                    error.value = null
                    valueState.value = valueState.value.dropLast(1)
                }
        }
        Spacer(Modifier.height(16.dp))
    }
    // The dialog lives outside the Column, so it is shown over the screen rather than taking up
    // layout space.
    if (showAlertDialogState.value) {
        ResetAlertDialog(
            state = showAlertDialogState
        ) {
            showAlertDialogState.value = false
            // The dialog is closed first, then the suspend reset action runs on the composition's
            // scope; a null action makes this a no-op.
            coroutineScope.launch {
                onResetAction?.invoke()
            }
        }
    }
}

/**
 * Shows a yes/no confirmation. Dismissing it or pressing No sets state to false, but Yes only
 * calls onClickConfirm, so the caller must close the dialog itself. Material's TextButton is named
 * in full because the TextButton defined here in the same package would otherwise be used.
 */
@Composable fun ResetAlertDialog(
    state: MutableState<Boolean>,
    onClickConfirm: () -> Unit
) {
    val dialogShape = RoundedCornerShape(2.dp)
    AlertDialog(
        onDismissRequest = { state.value = false },
        confirmButton = {
            androidx.compose.material.TextButton(onClick = onClickConfirm) {
                ActionYesLabel()
            }
        },
        dismissButton = {
            androidx.compose.material.TextButton(onClick = { state.value = false }) {
                ActionNoLabel()
            }
        },
        text = { ResetAlertText() }, shape = dialogShape
    )
}

/**
 * A 64dp circular cell with the reset label; unlike the digit buttons it has no border.
 */
@Composable fun ResetButton(
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(CircleShape)
            .clickable(
                onClick = onClick
            )
            .background(Color.White, CircleShape)
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(id = R.string.pin_code_label_reset),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A 64dp circular digit key with a grey border and white fill, clipped before clickable so the
 * ripple stays round.
 */
@Composable fun TextButton(
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(CircleShape)
            .clickable(
                onClick = onClick
            )
            .border(1.dp, colorResource(R.color.grey_e8), CircleShape)
            .background(Color.White, CircleShape)
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * More than five attempts gives null and fewer than one gives an empty string; from 1 to 5 it
 * gives the attempts_counter plural for that count, starting with an upper-case letter.
 */
fun Context.getAttemptsCounter(attempts: Int): String? = when {
    attempts > 5 -> null
    attempts < 1 -> ""
    else -> resources.getQuantityString(R.plurals.attempts_counter, attempts, attempts)
        .startWithUpperCase()
}
/**
 * Above five attempts only the plain error text is returned and below one an empty string; from 1
 * to 5 the counter error text is joined by a space to the attempts_counter plural for that count.
 */
fun Context.getErrorWithCounter(attempts: Int): String = when {
    attempts > 5 -> getString(R.string.pin_code_enter_error)
    attempts < 1 -> ""
    else -> {
        getString(R.string.pin_code_enter_error_counter) + " " +
            resources.getQuantityString(R.plurals.attempts_counter, attempts, attempts)
    }
}
