package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.splash.SplashActivity
import com.evtera.application.android.cabinet.workspace.account.AccountActivityContract
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.kodein.di.DI
import org.kodein.di.compose.localDI
import org.kodein.di.provider

/**
 * Activity for restoring password, which is defined by composable content.
 **/
class RestorePasswordActivity : BaseActivity() {
    /** @suppress */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Base activity setup must run before content is attached.
        super.onCreate(savedInstanceState)

        // Uses themedLayout so the layout renders inside AppTheme.
        setContent(
                content = ComposableSingletonsRestorePasswordActivity.themedLayout,
        )
    }
}

/**
 * Restarts the app from the splash screen, clearing the back stack
 */
fun openSplash(activity: Activity) {
    // NEW_TASK with CLEAR_TASK empties the current task, and NO_HISTORY keeps the splash off
    // the back stack once it is left.
    activity.startActivity(
        Intent(activity, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    )
}

/** A confirmed exit from the account screen logs the present account out. */
suspend fun logoutOnExit(viewModel: RestorePasswordViewModel) = logoutAndAwait(viewModel)

suspend fun Activity.accountLaunchEffect(
    viewModel: RestorePasswordViewModel,
    launcher: ManagedActivityResultLauncher<Boolean, Boolean>
) = collectRestorePasswordEffects(viewModel, launcher, this)

@Composable
fun Activity.restorePasswordTopBar() = RestorePasswordTopBarContent(this)()

@Composable
fun SnackbarHostState.restorePasswordSnackbarHost() = RestorePasswordSnackbarContent(this)(this)

@Composable
fun RestorePasswordViewModel.restorePasswordContent() = RestorePasswordLayoutContent(this)(PaddingValues())

suspend fun SoftwareKeyboardController.hideKeyboardEffect() =
    RestorePasswordKeyboardEffect(this)(CoroutineScope(coroutineContext))

@Composable
fun restorePasswordSentTopBar() = ComposableSingletonsRestorePasswordActivity.sentTopBar()

@Composable
fun Activity.restorePasswordSentContent(onNext: () -> Unit) = RestorePasswordContent(this, onNext)(PaddingValues())

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun RestorePasswordActivityLayout() {
    /**
     * Create the [SnackbarHostState] to show snackbars and remember it
     */
    val snackbarHostState = remember { SnackbarHostState() }

    val coroutineScope = rememberCoroutineScope()
    /**
     * Access the current DI context
     */
    val di = localDI()
    /**
     * Extends the current DI with a snackbar error renderer and the ViewModel provider; the
     * renderer captures this composition's coroutine scope and snackbarHostState.
     */
    val viewModelDI = DI.lazy(init = RestorePasswordBindingInitializer(di, coroutineScope, snackbarHostState))
    // Each call builds a new RestorePasswordViewModel; viewModel() calls the factory only when
    // none is stored yet for this owner, so recompositions reuse the first one.
    val viewModelProvider: () -> RestorePasswordViewModel by viewModelDI.provider()
    val viewModelFactory = object : ViewModelProvider.Factory {
        // The factory is only ever asked for RestorePasswordViewModel.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider() as T
    }
    /**
     * Creates the ViewModel
     */
    val viewModel = viewModel<RestorePasswordViewModel>(factory = viewModelFactory)

    // Throws ClassCastException if the composition is not hosted directly by an Activity.
    val context = LocalContext.current as Activity
    val scope = rememberCoroutineScope()

    /**
     * Launcher for the Account activity
     */
    val accountActivityLauncher =
        rememberLauncherForActivityResult(contract = AccountActivityContract) {
            if (it) {
                scope.launch {
                    logoutOnExit(viewModel)
                }
            } else {
                // Restart from the splash screen, carrying over the original intent's data
                val intent = context.intentFor<SplashActivity>()
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                // The URI is dropped; action and type are copied only when set, otherwise the
                // splash intent keeps its own.
                intent.data = null
                context.intent.action?.let { action -> intent.action = action }
                context.intent.type?.let { type -> intent.type = type }
                intent.clipData = context.intent.clipData
                // Extras and the original launch flags are carried over only when the original
                // intent had extras.
                if (context.intent.extras != null) {
                    intent.putExtras(context.intent)
                    intent.addFlags(context.intent.flags)
                }
                context.startActivity(intent)
                context.overridePendingTransition(0, 0)
                context.finish()
                // finishAffinity also closes the activities beneath this one that share its task
                // affinity.
                context.finishAffinity()
            }
            // Set right after the logout coroutine is launched, so the screen shows before
            // logoutOnExit completes.
            viewModel.state.isReady = true
        }

    /**
     * Runs once when the layout enters the composition
     */
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it does not repeat on recomposition, but it runs again whenever the
        // composition is recreated.
        context.accountLaunchEffect(viewModel, accountActivityLauncher)
    }

    /**
     * If the status is ready run the Scaffold
     */
    if (viewModel.state.isReady) {

        /**
         * Show different layouts for different states of the [RestorePasswordState]
         */
        when {
            !viewModel.state.hasBeenSent -> Scaffold(
                topBar = {
                    context.restorePasswordTopBar()
                },
                snackbarHost = {
                    snackbarHostState.restorePasswordSnackbarHost()

                },
                content = {
                    viewModel.restorePasswordContent()
                }
            )
            else -> {
                val softwareKeyboardController = LocalSoftwareKeyboardController.current

                // Hides the keyboard once when the sent screen appears; the controller can be
                // null.
                LaunchedEffect(Unit) {
                    softwareKeyboardController?.hideKeyboardEffect()
                }

                Scaffold(
                    topBar = {
                        restorePasswordSentTopBar()
                    },
                    content = {
                        context.restorePasswordSentContent { openSplash(context) }
                    }
                )
            }


        }
    }
}
