/*
 * Shows a form for adding an agent to an organization, with name, position, phone, email and
 * comment fields and cancel and add buttons. Each field reads and writes a MutableState held by
 * AgentAddingViewModel, so the text survives recomposition and the view model sees the same
 * values. The add button is enabled only when name and position are non-empty, the phone has more
 * than five characters and the trimmed email matches the platform email pattern. Tapping it passes
 * the organization id to the view model's addAgent. While the view model's progress state reports
 * progress, a progress overlay is drawn on top.
 */
package com.evtera.application.android.cabinet.workspace.agents.agentAdding

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.GreyButton
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.drawUnderline
import com.evtera.application.android.cabinet.core.composeUI.textColorRed
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import org.kodein.di.instance

/**
 * The content lambda takes no PaddingValues and applies its own 16dp padding, so the lint check
 * for the unused Scaffold padding is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun AgentAddingLayout(organizationId: OrganizationId, navController: NavHostController) {
    // The view model is built by the factory lambda given to bindProviderViewModel, from injected
    // instances and the same navController this screen uses. The second instance is resolved with
    // the ALL error handler tag.
    val viewModel: AgentAddingViewModel =
        bindProviderViewModel {
            AgentAddingViewModel(
                instance(),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL),
                instance(),
                navController
            )
        }
    // This can be null when no keyboard controller is available, which is why every hide() call
    // below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Scaffold(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) lets the field column take all height left over, which keeps the two
                // buttons at the bottom of the screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only this field passes its own keyboard options, to capitalize every word.
                    // The other fields fall back to the Sentences default in UnderlinedTextField.
                    UnderlinedTextField(
                        value = viewModel.nameState,
                        onValueChange = {
                            viewModel.nameState.value = it
                        },
                        hint = stringResource(R.string.agent_name),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            autoCorrect = false
                        ),
                        singleLine = true
                    )

                    UnderlinedTextField(
                        value = viewModel.positionState,
                        onValueChange = {
                            viewModel.positionState.value = it
                        },
                        hint = stringResource(R.string.agent_position),
                        singleLine = true
                    )
                    // The red underline and error text depend on the same length rule that enables
                    // the add button. For example, "12345" is invalid and "123456" is valid.
                    UnderlinedTextField(
                        value = viewModel.phoneState,
                        onValueChange = {
                            viewModel.phoneState.value = it
                        },
                        hint = stringResource(R.string.agent_phone),
                        errorText = stringResource(R.string.agent_phone_error),
                        isValid = (viewModel.phoneState.value.length > 5),
                        singleLine = true
                    )
                    // The email is trimmed before matching, so trailing spaces don't mark it
                    // invalid. The stored value keeps the spaces.
                    UnderlinedTextField(
                        value = viewModel.emailState,
                        onValueChange = {
                            viewModel.emailState.value = it
                        },
                        hint = stringResource(R.string.agent_email),
                        isValid = android.util.Patterns.EMAIL_ADDRESS.matcher(viewModel.emailState.value.trim())
                            .matches(),
                        errorText = stringResource(R.string.agent_email_error),
                        singleLine = true
                    )
                    // The comment is multiline and has no validity rule. Its cap of 1000
                    // characters replaces the default of 500.
                    UnderlinedTextField(
                        value = viewModel.commentState,
                        onValueChange = {
                            viewModel.commentState.value = it
                        },
                        hint = stringResource(R.string.agent_comment),
                        singleLine = false,
                        maxLength = 1000
                    )
                }
                // This repeats the phone and email checks from the fields above and adds non-empty
                // name and position. Those two fields get no red underline when empty, because an
                // empty value is never shown as invalid.
                val isValid: Boolean =
                    viewModel.nameState.value.isNotEmpty() && viewModel.positionState.value.isNotEmpty() &&
                        viewModel.phoneState.value.length > 5 &&
                        android.util.Patterns.EMAIL_ADDRESS.matcher(viewModel.emailState.value.trim())
                            .matches()

                GreyButton(
                    text = R.string.agent_cancel,
                    modifier = Modifier.padding(top = 8.dp, bottom = 6.dp),
                    onClick = {
                        keyboardController?.hide()
                        navController.popBackStack()
                    }
                )

                // Adding only hands the organization id to the view model. The screen does not
                // navigate away here.
                AccentButton(
                    text = R.string.agent_add,
                    enabled = isValid,
                    onClick = {
                        keyboardController?.hide()
                        viewModel.addAgent.onNext(organizationId)
                    }
                )
            }
        },
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.agent_adding),
                navigationIcon = {
                    BackButton {
                        // Hides the keyboard before leaving, the same way the cancel button does.
                        keyboardController?.hide()
                        navController.popBackStack()
                    }
                },
                elevation = Elevation.Value(0)
            )
        }
    )
    // This is read after the Scaffold, so the overlay is drawn on top of the form and can cover it
    // while work is running.
    if (viewModel.progressBarState.isProgress()) {
        ProgressBarLayout()
    }
}

/**
 * A text field with a hint, an underline and an optional error line. The caller owns the text
 * state and decides in onValueChange whether to write to it.
 */
@Composable
fun UnderlinedTextField(
    value: MutableState<String>,
    onValueChange: (String) -> Unit,
    modifier: Modifier? = null,
    hint: String,
    errorText: String? = null,
    isValid: Boolean = true,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    textStyle: TextStyle? = null,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int = 500,
    visualTransformation: VisualTransformation? = null
    ) {
    // Nullable parameters let callers pass null to get these defaults. The locals shadow the
    // parameters with non-null values.
    val keyboardOptions = keyboardOptions ?: KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        autoCorrect = false
    )

    val textStyle = textStyle ?: TextStyle(
        fontSize = 15.sp
    )

    val visualTransformation = visualTransformation ?: VisualTransformation.None
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The underline turns red only when the field is invalid and non-empty, so an untouched
        // empty field stays grey. The hint is drawn under the inner text field only while the
        // value is empty.
        BasicTextField(
            value = value.value,
            onValueChange = {
                // Longer input is cut to maxLength, but only while the current text is still shorter
                if (it.length <= maxLength) onValueChange(it) else {
                    // For example, with maxLength 1000 and 998 characters stored, pasting to 1005
                    // keeps the first 1000. Once 1000 are stored, any longer input is dropped and
                    // the text stays as it was.
                    if (value.value.length < maxLength) onValueChange(it.take(maxLength))
                }
            },
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .drawUnderline(if (isValid || value.value.isEmpty()) colorResource(R.color.grey) else textColorRed)
                .padding(bottom = 18.dp),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions ?: KeyboardActions.Default,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            decorationBox = { innerTextField ->
                if (value.value.isEmpty()) Text(
                    text = hint,
                    fontSize = textStyle.fontSize,
                    color = colorResource(R.color.grey_aa)
                )
                innerTextField()
            }
        )
        // The error line follows the same rule as the red underline. If errorText is null, an
        // empty Text is still added with its top padding.
        if (!isValid && value.value.isNotEmpty())
            Text(
                text = errorText.orEmpty(),
                modifier = Modifier
                    .padding(top = 6.dp),
                color = textColorRed,
                fontSize = 12.sp
            )
    }
}
