/*
 * Shows a full-screen PIN entry form in Compose. It hashes the typed code and checks it through
 * the view model, opening the workspace on success, or logging out and showing the authenticator
 * when attempts run out or the user resets. Biometric login is offered only when the model enables
 * it and the device supports it, and it is prompted automatically when enabled. A biometric
 * success also resets the attempt counter before the workspace opens. Both navigation helpers
 * clear the task and carry the launching intent's action, type, clip data and extras forward to
 * the next screen.
 */
package com.evtera.application.android.cabinet.pinCode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.customEdgeToEdge
import com.evtera.application.android.cabinet.pinCode.views.Biometrics
import com.evtera.application.android.cabinet.pinCode.views.PinCodeLayout
import com.evtera.application.android.cabinet.pinCode.views.getAttemptsCounter
import com.evtera.application.android.cabinet.pinCode.views.getErrorWithCounter
import com.evtera.application.android.cabinet.splash.getNotificationIntentParams
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.cabinet1c.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import org.jetbrains.anko.intentFor
import org.kodein.di.instance

class EnterPINCodeActivity : BaseActivity() {

    /**
     * Typed digits, shared with PinCodeLayout as its value state. It is emptied after each failed
     * check so the next attempt starts blank.
     */
    val currentPinCode = mutableStateOf("")
    /**
     * Message shown under the field, where null means no message. It is filled either with the
     * remaining-attempts text or with an error that includes the counter.
     */
    val errorPinCode: MutableState<String?> = mutableStateOf(null)

    /**
     * Replaces the whole task with AuthenticatorActivity. Intent data is cleared, but action, type
     * and clip data are copied. Extras and the original flags are copied only when the launching
     * intent has extras.
     */
    private fun displayLogout() {
        val intent = intentFor<AuthenticatorActivity>()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.data = null
        this.intent.action?.let { intent.action = it }
        this.intent.type?.let { intent.type = it }
        intent.clipData = this.intent.clipData
        this.intent.extras?.let {
            intent.putExtras(this.intent)
            intent.addFlags(this.intent.flags)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        // Calling finish and then finishAffinity removes this screen and any activities below it
        // that share its affinity, so back cannot return to the PIN form.
        finish()
        finishAffinity()
    }

    /**
     * Builds the same task-clearing handoff as displayLogout, but targets WorkspaceActivity. It
     * also prepends the pairs returned by getNotificationIntentParams as extras.
     */
    private fun openWorkspace() {
        val intent = intentFor<WorkspaceActivity>(*getNotificationIntentParams())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.data = null
        this.intent.action?.let { intent.action = it }
        this.intent.type?.let { intent.type = it }
        intent.clipData = this.intent.clipData
        this.intent.extras?.let {
            intent.putExtras(this.intent)
            intent.addFlags(this.intent.flags)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Drawing edge to edge puts content behind the system bars. The inner Box therefore pads
        // itself with the system bar insets.
        findViewById<View>(android.R.id.content)!!.customEdgeToEdge(0, 0)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppTheme(backgroundGrayColor) {
                val systemUiController = rememberSystemUiController()
                // Keyed on the controller, so the transparent bars are set once per controller
                // instance. onDispose restores nothing.
                DisposableEffect(systemUiController) {
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true,
                        isNavigationBarContrastEnforced = true
                    )
                    onDispose {}
                }
                // The view model is bound through the activity's DI container and built from two
                // injected instances.
                val model = bindProviderViewModel<PinCodeViewModel>(di) {
                    PinCodeViewModel(instance(), instance())
                }
                val coroutineScope = rememberCoroutineScope()

                // remember keeps a single Biometrics object across recompositions. On success it
                // awaits resetCounter before openWorkspace, so navigation happens only after the
                // reset completes.
                val biometrics = remember {
                    Biometrics(this@EnterPINCodeActivity) {
                        coroutineScope.launch {
                            model.authRepository.resetCounter().await()
                            openWorkspace()
                        }
                    }
                }

                // This effect reruns whenever counterAttempt changes. It shows the attempts hint
                // only while the field is empty and no error is displayed, so a failure message is
                // never overwritten.
                LaunchedEffect(key1 = model.counterAttempt) {
                    if(currentPinCode.value == "" && errorPinCode.value == null) {
                        errorPinCode.value = getAttemptsCounter(model.counterAttempt)
                    }
                }

                // Prompts automatically once the enabled flag becomes true, but only if sensors
                // are present. If the flag stays false, the prompt appears only through the
                // button.
                LaunchedEffect(key1 = model.enableBiometricsState.value) {
                    if(model.enableBiometricsState.value && biometrics.hasBiometricSensors()) {
                        biometrics.auth()
                    }
                }
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bg),
                        contentDescription = null
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Vertical).asPaddingValues())
                            ,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The biometric button appears only when the device reports biometrics
                        // available and the model enables them. Reset logs out immediately without
                        // checking the PIN.
                        PinCodeLayout(
                            valueState = currentPinCode,
                            title = stringResource(R.string.pin_code_title_enter),
                            biometricEnabled = biometrics.isAvailable && model.enableBiometricsState.value,
                            error = errorPinCode,
                            onResetAction = {
                                  model.logout()
                                  displayLogout()
                            },
                            onBiometricCheck = { biometrics.auth() },
                            onEdited = {val currentPinCodeHash = currentPinCode.value.hashCode()
                                if(!model.checkPinCode(currentPinCodeHash)) {
                                    // Clearing the field before setting the error keeps the
                                    // attempts effect above from replacing this message.
                                    currentPinCode.value = ""
                                    errorPinCode.value = getErrorWithCounter(model.counterAttempt)
                                    // When the counter reported by the model is below 1 (zero or
                                    // negative), the session is logged out and the authenticator
                                    // replaces this task.
                                    if (model.counterAttempt < 1) {
                                        model.logout()
                                        displayLogout()
                                    }
                                } else {
                                    // Because await is called here, onEdited runs as a suspending
                                    // lambda. The counter is reset before the workspace opens,
                                    // just as on the biometric path.
                                    model.authRepository.resetCounter().await()
                                    openWorkspace()
                                }},
                        )

                        // The spinner is drawn above the form while the logout operation reports
                        // progress.
                        if (model.logoutLoadingView.progressBarState.isProgress) {
                            ProgressBarLayout()
                        }
                    }
                }
            }
        }
    }
}
