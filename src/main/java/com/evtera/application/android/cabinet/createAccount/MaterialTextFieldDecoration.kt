/*
 * Text-field decoration that receives the field's inner content as a composable lambda. While the
 * current value is blank, it draws the hint in the secondary text colour. It then draws the inner
 * field in every case.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.evtera.application.android.cabinet.core.composeUI.getTextColorSecondary

class MaterialTextFieldDecoration(
    private val value: String,
    private val textStyle: TextStyle,
    private val hint: String
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Blank includes whitespace-only text, so a value of "  " still shows the hint.
        if (value.isBlank()) {
            BasicText(
                text = hint,
                modifier = Modifier.fillMaxWidth(),
                style = textStyle.copy(color = getTextColorSecondary())
            )
        }
        // Called unconditionally, so the editable text is emitted whether or not the hint is
        // shown.
        innerTextField()
    }
}
