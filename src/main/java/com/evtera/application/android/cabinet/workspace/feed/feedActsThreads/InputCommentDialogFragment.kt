/*
 * Shows a dialog with a text field and a send button, and hands the typed comment to the
 * sendMessage callback before closing itself. Footer keeps the text and the button's enabled flag
 * in remembered Compose state, and the field's change handler updates both. When required is true,
 * the button stays disabled until the trimmed text is non-empty. The caller must assign
 * sendMessage before the user taps send; otherwise the default no-op drops the text.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.StyledTextField
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard
import com.evtera.cabinet1c.R

/**
 * required switches the placeholder text and decides whether blank input blocks sending.
 */
class InputCommentDialogFragment(val required:Boolean = false): ComposeDialogFragment(false) {

    /**
     * Receives the comment exactly as typed, including leading and trailing spaces.
     */
    var sendMessage:(String) -> Unit = {}

    /**
     * Контент
     */
    @Composable
    override fun Footer() {

        val comment = remember {
            mutableStateOf("")
        }

        // It starts as !required, so with required false the button is enabled from the start and
        // never changes, because both branches in onChange check required first.
        val isButtonEnable = remember {
            mutableStateOf(!required)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 42.dp,
                    top = 10.dp,
                    end = 42.dp,
                    bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text is trimmed only for the check, so with required true an input of "  " keeps
            // the button disabled, while the stored value keeps the spaces.
            StyledTextField(
                text = comment,
                modifier = Modifier.fillMaxWidth(),
                placeholder = if (required) stringResource(R.string.chat_dialog_sheet_evaluation_request_hint_required)
                else stringResource(R.string.chat_dialog_sheet_evaluation_request_hint),
                onChange = { newText ->
                    comment.value = newText
                    val textTrim = newText.trim()
                    if (required && textTrim.isNotEmpty())
                        isButtonEnable.value = true
                    if (required && textTrim.isEmpty())
                        isButtonEnable.value = false
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text
                ),
                textStyle = TextStyle.Default.copy(fontSize = 16.sp),
                maxLines = 8
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The callback runs before hideDialog, so it gets the text while the dialog is still
            // open.
            AccentButton(
                text = R.string.chat_dialog_sheet_evaluation_request_send,
                enabled = isButtonEnable.value,
                onClick = {
                    sendMessage.invoke(comment.value)
                    hideDialog()
                }
            )
        }
    }

    @Composable
    override fun title(): String = stringResource(R.string.chat_dialog_sheet_evaluation_request_title)

    /**
     * The activity may be null once the fragment is detached; the safe call then skips hiding the
     * keyboard.
     */
    override fun clearState() {
        activity?.hideKeyboard()
    }
}
