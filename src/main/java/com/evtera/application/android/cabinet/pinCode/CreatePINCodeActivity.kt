/*
 * Hosts the PIN screens in Compose. onCreate asks AuthRepository whether a PIN is stored, blocking
 * until it answers, and that answer fixes both the NavHost start route and whether a close button
 * is shown. The "create" screen edits the activity-level currentPinCode and the "repeat" screen
 * compares its own input against it, so the two routes share that one state. On a match, first
 * creation goes on to SecondPinBiometricsCheck, while a change opens a dialog whose buttons get
 * the save action. Leaving for login or the workspace goes through startForward, which replaces
 * the whole task.
 */
package com.evtera.application.android.cabinet.pinCode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.customEdgeToEdge
import com.evtera.application.android.cabinet.pinCode.views.ActionNoLabel
import com.evtera.application.android.cabinet.pinCode.views.ActionYesLabel
import com.evtera.application.android.cabinet.pinCode.views.Biometrics
import com.evtera.application.android.cabinet.pinCode.views.PinCodeLayout
import com.evtera.application.android.cabinet.splash.getNotificationIntentParams
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindViewModel
import com.evtera.application.cabinet.domain.repository.AuthRepository
import com.evtera.cabinet1c.R
import org.jetbrains.anko.intentFor
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * Creates the PIN after login (routes "create", "repeat", then "biometrics" when the device has a
 * sensor) or changes it from the account settings ("current" first, then "create" and "repeat").
 * A PIN already stored at start means it is being changed.
 */
class CreatePINCodeActivity : BaseActivity() {

    /** The PIN typed on the "create" route; "repeat" compares against it and stores its hash. */
    val currentPinCode = mutableStateOf("")

    private val authRepository: AuthRepository by instance()
    /**
     * Starts true and is set once in onCreate; it is not Compose state, which works because it is
     * settled before setContent builds any layout.
     */
    private var firstCreate = true

    fun isFirstCreate() = firstCreate

    fun close() {
        finish()
    }

    /**
     * Goes to the login screen through startForward, so the cleared task leaves no PIN screen to
     * return to.
     */
    fun displayLogout() {
        startForward(intentFor<AuthenticatorActivity>())
    }

    /**
     * The notification parameters are spread as extras of the workspace intent, alongside any
     * extras startForward copies.
     */
    fun openWorkspace() {
        startForward(intentFor<WorkspaceActivity>(*getNotificationIntentParams()))
    }

    // Starts the next screen in a fresh task, carrying over the incoming intent as the PIN entry
    // screen does.
    private fun startForward(intent: Intent) {
        // CLEAR_TASK together with NEW_TASK empties the task before the next screen starts, so
        // Back cannot return to this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        // The incoming data URI is dropped, while the action, type, clip data and extras below are
        // carried over.
        intent.data = null
        this.intent.action?.let { intent.action = it }
        this.intent.type?.let { intent.type = it }
        intent.clipData = this.intent.clipData
        // Extras and the incoming intent's flags are copied only when extras exist; an intent with
        // no extras passes none of its flags either.
        this.intent.extras?.let {
            intent.putExtras(this.intent)
            intent.addFlags(this.intent.flags)
        }
        startActivity(intent)
        // Zero resources turn off the transition animation.
        overridePendingTransition(0, 0)
        finish()
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // blockingGet waits on the main thread for the repository; a stored PIN makes firstCreate
        // false, which selects the change flow.
        firstCreate = !authRepository.hasPinCode().blockingGet()

        findViewById<View>(android.R.id.content)!!.customEdgeToEdge(0, 0)
        // With false, content is laid out behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppTheme {
                CreatePINCodeActivityContent(this)()
            }
        }
    }

    @Composable
    fun CreatePINLayout() {
        // remember makes the DI lookup and view model binding run once for this composition, not
        // on every recomposition.
        val model = remember { DI.lazy(init = CreatePINLayoutDi(di)).bindViewModel<PinCodeViewModel>(this) }
        val controller = rememberNavController()
        Box(modifier = Modifier.fillMaxSize()) {
            // With a stored PIN the first screen is "current"; without one it is "create".
            NavHost(
                navController = controller,
                startDestination = if (isFirstCreate()) "create" else "current",
                builder = CreatePINNavGraph(this@CreatePINCodeActivity, controller, model)
            )
            // Changing the PIN can be given up; creating it after login can't.
            if (!isFirstCreate()) {
                TextButton(
                    onClick = CloseIfNotFirstCreate(this@CreatePINCodeActivity),
                    modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)
                ) { CloseButtonLabel() }
            }
            // Drawn last in the Box, so the progress overlay covers the NavHost and the close
            // button while logout is loading.
            if (model.logoutLoadingView.progressBarState.isProgress) {
                ProgressBarLayout()
            }
        }
    }

    @Composable
    fun CurrentPINLayout(controller: NavHostController, model: PinCodeViewModel) {
        // Local to this route, so the typed current PIN is lost once the route leaves composition.
        val pin = remember { mutableStateOf("") }
        val error: MutableState<String?> = remember { mutableStateOf(null) }
        val scope = rememberCoroutineScope()
        // Keyed on counterAttempt, so the check runs on first composition and again each time the
        // model changes that counter.
        LaunchedEffect(model.counterAttempt) {
            CurrentPinEmptyCheck(pin, error, this@CreatePINCodeActivity, model)()
        }
        PinCodeLayout(
            valueState = pin,
            title = stringResource(R.string.pin_code_title_current),
            onResetAction = CurrentPinLogout(model, this),
            error = error,
            onEdited = CurrentPinSubmit(scope, model, pin, controller, error, this)
        )
    }

    @Composable
    fun FirstPINLayout(controller: NavHostController) {
        // Entered again after "repeat" went back, or after the current PIN was checked.
        LaunchedEffect(Unit) { currentPinCode.value = "" }
        // Edits the activity-level currentPinCode instead of a local state, so "repeat" can still
        // read the value after navigation.
        PinCodeLayout(
            valueState = currentPinCode,
            title = stringResource(R.string.pin_code_title_create),
            onEdited = NavigateToRepeat(controller)
        )
    }

    @Composable
    fun SecondPINLayout(controller: NavHostController, model: PinCodeViewModel) {
        // The repeat entry is local and starts empty each time this route is entered.
        val pin = remember { mutableStateOf("") }
        val error: MutableState<String?> = remember { mutableStateOf(null) }
        val changedAlertShown = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        // Created once with an empty callback and handed to SecondPinBiometricsCheck on a match.
        val biometrics = remember { Biometrics(this) {} }
        // System Back on this route is handled by ClearPinAndNavigateUp instead of the default
        // pop.
        BackHandler(onBack = ClearPinAndNavigateUp(this, controller))
        PinCodeLayout(
            valueState = pin,
            title = stringResource(R.string.pin_code_title_repeat),
            error = error,
            onEdited = {
                when {
                    // A mismatch keeps currentPinCode, clears only this field and shows an error:
                    // e.g. "1234" then "1243" leaves the user on "repeat" to try again.
                    pin.value != currentPinCode.value -> {
                        pin.value = ""
                        error.value = getString(R.string.pin_code_error_not_equal)
                    }
                    // A match during first creation runs SecondPinBiometricsCheck; a match while
                    // changing the PIN only raises the dialog flag below.
                    isFirstCreate() -> SecondPinBiometricsCheck(model, this, biometrics, controller)()
                    else -> changedAlertShown.value = true
                }
            }
        )
        // Dismissing and confirming are both handed the same save action built from
        // SecondPinSubmitAction.
        if (changedAlertShown.value) {
            val save = SecondPinSubmitAction(scope, model, this)
            AlertDialog(
                onDismissRequest = HideAndRun(changedAlertShown, save),
                confirmButton = { SuccessAlertDialogContent(changedAlertShown, save)() },
                text = { PinCodeChangedAlertContent() }
            )
        }
    }

    @Composable
    fun CreateBiometricsLayout(model: PinCodeViewModel) {
        val scope = rememberCoroutineScope()
        // remember keeps one Biometrics per composition, with CreatePINBiometricsAction bound to
        // this screen's scope as its callback.
        val biometrics = remember {
            Biometrics(this, CreatePINBiometricsAction(scope, model, this))
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 90.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Image(painter = painterResource(R.drawable.ic_biometrics_finger), contentDescription = null)
            Text(text = stringResource(R.string.pin_code_alert_biometrics), fontSize = 20.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Declining passes the activity to OpenWorkspaceOrRun; accepting passes the
                // Biometrics instance to BiometricsAuthOrRun.
                TextButton(onClick = OpenWorkspaceOrRun(this@CreatePINCodeActivity, 0)) { ActionNoLabel() }
                TextButton(onClick = BiometricsAuthOrRun(biometrics, 0)) { ActionYesLabel() }
            }
        }
    }
}
