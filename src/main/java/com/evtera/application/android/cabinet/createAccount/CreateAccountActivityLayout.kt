/*
 * Shows a screen where the user sets a password for the account identified by the given code and
 * login, then restarts authentication once the view model reports the password was created. A
 * screen-local DI container re-binds ErrorRenderer so that the view model's errors appear in this
 * screen's snackbar, and the view model is built through that container via a
 * ViewModelProvider.Factory. Effects from the view model are passed to AccountEffectHandler
 * together with a launcher for AccountActivityContract, and results from that launcher go to
 * AccountResultHandler. MaterialTextField is the underlined single-line input used for both
 * password fields, with a visibility toggle and an error line.
 */
package com.evtera.application.android.cabinet.createAccount

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding
import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.android.cabinet.core.composeUI.drawUnderline
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.account.AccountActivityContract
import com.evtera.cabinet1c.R
import com.evtera.library.commons.errorHandler.ErrorRenderer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.compose.localDI
import org.kodein.di.provider

/**
 * Draws nothing until the view model's state reports isReady. Once it does, the passwordCreated
 * flag chooses between the password form and the success view.
 */
@Composable
fun CreateAccountActivityLayout(code: String, login: String) {

    // Kept with the view model across configuration changes, so the renderer it was built with
    // still shows errors in a live scope and in the host this screen draws.
    val snackbar = viewModel<CreateAccountSnackbar>()
    val snackbarHostState = snackbar.hostState
    val snackbarScope = snackbar.viewModelScope
    // The DI of the surrounding composition is captured here so the screen container can extend it
    // and keep every inherited binding.
    val parentDI = localDI()

    // Screen-local DI: errors of the view model are rendered into this screen's snackbar
    val viewModelDI = DI.lazy {
        // NonCached copying brings the parent's non-caching bindings into this container, so they
        // resolve here, where the ErrorRenderer override below applies.
        extend(parentDI, copy = Copy.NonCached)
        // overrides = true marks this as a replacement of the inherited ErrorRenderer binding. It
        // is built from the snackbar view model's scope and host state, which outlive recreation
        // of this composable.
        bindProvider<ErrorRenderer>(overrides = true, creator = ErrorRendererFactory(snackbarScope, snackbarHostState))
        bindProvider<CreateAccountViewModel>(creator = CreateAccountViewModelBinding())
    }

    // Each call of this provider lambda asks the container for a new CreateAccountViewModel. Only
    // the factory below calls it.
    val viewModelProvider: () -> CreateAccountViewModel by viewModelDI.provider()

    // viewModel() consults the factory only when the owner has no stored instance for this type.
    // As a result, the provider runs once per owner, and later recompositions get the same view
    // model back.
    val viewModel = viewModel<CreateAccountViewModel>(
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider() as T
        }
    )

    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    // The launcher is registered on every composition, and its results are handled with this
    // composable's coroutine scope, the context and the view model.
    val accountActivityLauncher = rememberLauncherForActivityResult(
        contract = AccountActivityContract,
        onResult = AccountResultHandler(scope, context, viewModel)
    )

    // The Unit key starts collection once when the screen enters composition. Leaving composition
    // cancels the collection.
    LaunchedEffect(Unit) {

        viewModel.effect
            .onEach(AccountEffectHandler(accountActivityLauncher, context))
            .collect()

    }

    // Until the state is ready, the whole screen stays blank: no decor, no snackbar host and no
    // progress bar.
    if (viewModel.state.isReady) {

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            Image(
                painter = painterResource(id = R.drawable.login_decor_bottom2),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )

            Image(
                painter = painterResource(id = R.drawable.login_decor_top2),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopStart)
            )

            Text(
                text = stringResource(id = R.string.app_version_short, "2.4.6"),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .navigationBarsPadding()
                    .padding(start = 40.dp, bottom = 8.dp),
                color = textColorSecondary,
                fontSize = 12.sp
            )

            // The transparent background lets the decor images and version text behind the
            // Scaffold show through. imePadding shrinks the Scaffold above the keyboard, so the
            // scrolling column can still reach the button.
            Scaffold(
                modifier = Modifier
                    .imePadding()
                    .fillMaxSize(),
                snackbarHost = {
                    SnackbarHostWithoutPadding(
                        snackbarHostState = snackbarHostState
                    )
                },
                backgroundColor = Color.Transparent
            ) { paddingValues ->

                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .padding(horizontal = 40.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Spacer(modifier = Modifier.height(62.dp))

                    Image(
                        painter = painterResource(id = R.drawable.ic_logo),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )

                    // The form is shown only while no password has been created. Once the flag is
                    // set, the form leaves composition and the success branch replaces it.
                    if (!viewModel.state.passwordCreated) {

                        Spacer(modifier = Modifier.height(32.dp))

                        Text(
                            text = stringResource(id = R.string.create_account_title),
                            modifier = Modifier
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                        Text(
                            text = stringResource(id = R.string.create_account_subtitle),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = textColorSecondary,
                            textAlign = TextAlign.Center,
                            fontSize = 12.sp
                        )

                        Spacer(modifier = Modifier.height(40.dp))

                        // A non-null passwordFirstError turns this field's underline red, and it
                        // is also printed below the field when it is not blank.
                        MaterialTextField(
                            value = viewModel.state.passwordFirstField,
                            onValueChange = viewModel::onFirstPasswordChanged,
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.create_account_password_hint),
                            password = true,
                            error = viewModel.state.passwordFirstError,
                            onDone = {
                                keyboardController?.hide()
                            }
                        )

                        Spacer(modifier = Modifier.height(60.dp))

                        MaterialTextField(
                            value = viewModel.state.passwordSecondField,
                            onValueChange = viewModel::onSecondPasswordChanged,
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.create_account_password_hint_again),
                            password = true,
                            error = viewModel.state.passwordSecondError,
                            onDone = {
                                keyboardController?.hide()
                            }
                        )

                        // Keyed on both field values, this effect restarts whenever either value
                        // changes, so onPasswordValidate runs again after every edit of either
                        // field. A run that is still suspended is cancelled by the next change.
                        LaunchedEffect(viewModel.state.passwordFirstField, viewModel.state.passwordSecondField) {

                            viewModel.onPasswordValidate()

                        }


                        Spacer(modifier = Modifier.height(30.dp))

                        AccentButton(
                            modifier = Modifier
                                .padding(vertical = 18.dp)
                                .fillMaxWidth(),
                            text = R.string.create_account_new_password,
                        ) {
                            // The keyboard is hidden before submitting, so it is not left open
                            // over the progress overlay or the success view.
                            keyboardController?.hide()
                            // The code and login passed into this composable go straight to
                            // updateUser. Progress and the created flag are then read back from
                            // the state.
                            viewModel.updateUser(context, code, login)
                        }

                        Spacer(modifier = Modifier.height(42.dp))

                    } else {

                        // The Unit key makes the toast and the restart run once when the success
                        // branch enters composition. They would run again only if the branch left
                        // composition and came back.
                        LaunchedEffect(Unit) {

                            Toast.makeText(context, R.string.password_created, Toast.LENGTH_SHORT).show()
                            RestartAuthenticatorAction(context).restart()

                        }

                        Spacer(modifier = Modifier.height(55.dp))

                        Image(
                            painter = painterResource(id = R.drawable.password_created),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Text(
                            text = stringResource(id = R.string.create_account_password_created),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = textColorSecondary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(116.dp))

                    }

                }

                // The overlay is declared after the column within the Scaffold content, so it is
                // drawn on top of the form while loading is in progress.
                if (viewModel.state.loading.progressBarState.isProgress) {
                    ProgressBarLayout(true)
                }
            }
        }
    }
}

/**
 * A single-line field with an underline whose colour reflects the error state. The label serves as
 * a placeholder, the text can be shown or hidden for passwords, and a non-blank error is printed
 * below the field.
 */
@Composable
fun MaterialTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    textStyle: TextStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
    password: Boolean = false,
    error: String? = null,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    onDone: () -> Unit = {},
) {

    // Keyed on password, this state starts hidden for password fields and shown for other fields.
    // It resets if the password flag changes.
    val passwordShown = remember(password) {
        mutableStateOf(!password)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(13.dp)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .drawUnderline(
                    colorResource(
                        when (error != null) {
                            // The underline turns red for any non-null error, blank ones included.
                            // For example, an error of "" gives a red line but no message below,
                            // because the message check at the bottom skips blank text.
                            true -> R.color.red2
                            false -> R.color.grey_e8
                        }
                    )
                )
                .padding(
                    bottom = 16.dp,
                    top = 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) leaves room in the row for the 24dp toggle icon. For password fields, the
            // keyboard type is forced to Password and autocorrect is turned off, whatever
            // keyboardType says. Done passes straight to onDone.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f),
                readOnly = false,
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    capitalization = capitalization,
                    keyboardType = if (password) KeyboardType.Password else keyboardType,
                    imeAction = ImeAction.Done,
                    autoCorrect = !password
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onDone()
                    }
                ),
                singleLine = true,
                visualTransformation = if (password && !passwordShown.value) PasswordVisualTransformation()
                else VisualTransformation.None,
                decorationBox = { innerTextField ->
                    Box {
                        // Label acts as a placeholder while the field is empty
                        if (value.isEmpty() && label != null) {
                            // The placeholder uses the same text style as the input, so the label
                            // lines up with the text that replaces it.
                            Text(
                                text = label,
                                style = textStyle
                            )
                        }
                        // The inner field is drawn after the label in the same Box, so the cursor
                        // appears over the placeholder while the field is empty.
                        innerTextField()
                    }
                }
            )

            // Only password fields get the toggle. It shows ic_visibility_off while the text is
            // visible and ic_visibility while the text is masked.
            if (password) {

                Image(
                    painter = painterResource(
                        id = if (passwordShown.value) R.drawable.ic_visibility_off
                        else R.drawable.ic_visibility
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickWithoutRipple(true) {
                            // Flipping this state switches both the visual transformation and the
                            // icon on the next recomposition, and leaves the entered value
                            // untouched.
                            passwordShown.value = !passwordShown.value
                        },
                    colorFilter = BlendModeColorFilter(
                        color = textColorSecondary,
                        blendMode = BlendMode.SrcIn
                    )
                )
            }
        }

        // Null and whitespace-only errors print nothing here, even though a non-null blank error
        // has already turned the underline red.
        if (error.isNullOrBlank().not()) {

            // The elvis only satisfies the nullable type, since the check above already excludes
            // null.
            Text(
                text = error ?: "",
                color = colorResource(R.color.red),
                fontSize = 12.sp
            )

        }
    }
}
