/*
 * Shows and edits the signed-in organization user's profile in Compose, and also handles logout,
 * the biometrics setting, refresh and links to related settings screens. User actions go out
 * through private PublishSubjects, exposed as read-only AccountScreen observables; results come
 * back through the display* methods, which write Compose state and so redraw the screen. Profile
 * editing keeps two copies of each field: current values set by displayUserInfo, and draft values
 * copied from them when edit mode starts. Saving sends only the drafts that differ and leaves edit
 * mode. A launch extra "exit_mode" adds a dialog whose answer goes back to the caller as
 * "exit_result" before the activity finishes.
 */
package com.evtera.application.android.cabinet.workspace.account

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.R
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.ComposeActivity
import com.evtera.application.android.cabinet.core.composeUI.Primary
import com.evtera.application.android.cabinet.core.composeUI.getBackgroundGrayColor
import com.evtera.application.android.cabinet.core.errorHandler.ComposeErrorRenderer
import com.evtera.library.commons.errorHandler.ErrorRenderer
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.pinCode.CreatePINCodeActivity
import com.evtera.application.android.cabinet.workspace.account.notifications.SettingsNotificationsActivity
import com.evtera.application.android.cabinet.workspace.settings.changePassword.ChangePasswordActivity
import com.evtera.application.android.cabinet.pinCode.views.Biometrics
import org.jetbrains.anko.startActivity
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.commons.rx.onSignal

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

import java.net.URI

import org.jetbrains.anko.internals.AnkoInternals
import org.kodein.di.DI
import org.kodein.di.bindProvider

/**
 * Implements AccountScreen in both directions: the overridden observables carry user actions out,
 * and the overridden display methods take results in.
 */
class AccountActivity : BaseActivity(), AccountScreen, ComposeActivity {

    override val outsourcerMode = OutsourcerMode(this)

    /**
     * Compose state, so any write recomposes the screen; isEditMode chooses between the read-only
     * and the editing layout.
     */
    var isEditMode by mutableStateOf(false)
    /**
     * The current* fields hold the values last received through displayUserInfo; the edit* fields
     * below are drafts that change only while editing.
     */
    var currentUserName by mutableStateOf("")
    var currentUserPosition by mutableStateOf("")
    var currentUserUri by mutableStateOf(null as URI?)
    var editUserName by mutableStateOf("")
    var editUserPosition by mutableStateOf("")
    var editUserUri by mutableStateOf(null as URI?)


    override val loadingView = LoadingStatableCompose()
    override val snackbarHostState = SnackbarHostState()
    /**
     * Each subject stays private and is exposed through hide(), so subscribers can read events but
     * cannot push them; a PublishSubject delivers only to subscribers present at emission time.
     */
    private val updateUserInfoSubject = PublishSubject.create<NewUserInfo>()
    override val updateUserInfo: Observable<NewUserInfo> = updateUserInfoSubject.hide()
    private val logoutClicksSubject = PublishSubject.create<Unit>()
    override val logoutClicks: Observable<Unit> = logoutClicksSubject.hide()
    private val refreshSubject = PublishSubject.create<Unit>()
    override val refreshAction: Observable<Unit> = refreshSubject.hide()
    private val setEnableBiometricsSubject = PublishSubject.create<Boolean>()
    override val setEnableBiometrics: Observable<Boolean> = setEnableBiometricsSubject.hide()


    /**
     * Written by displayEnableBiometrics, the Switch, onBiometricsClick and the Biometrics success
     * callback; all of them read and write the same state.
     */
    val biometricsSwitchState = mutableStateOf(false)
    override fun displayEnableBiometrics(enable: Boolean) {
        biometricsSwitchState.value = enable
    }

    /**
     * Created on first access, which happens in the dependencies block; the lambda turns the
     * switch on and emits true to setEnableBiometrics.
     */
    val biometrics by lazy {
        Biometrics(this) {
            biometricsSwitchState.value = true
            setEnableBiometricsSubject.onNext(true)
        }
    }
    /**
     * Applies the parent's bindings first, then rebinds ErrorRenderer with overrides = true so a
     * ComposeErrorRenderer built on this activity replaces any inherited one; after that it adds
     * the biometrics module and calls bindAccountLayer.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        super.dependencies?.invoke(this)
        bindProvider<ErrorRenderer>(overrides = true) { ComposeErrorRenderer(this@AccountActivity, this@AccountActivity) }
        biometrics.module()(this)
        bindAccountLayer(this@AccountActivity)
    }

    /**
     * Starts the authenticator as a new root and closes this screen, passing along what came in
     * with this activity's own launching intent.
     */
    override fun displayLogout() {
        val intent = AnkoInternals.createIntent(this, AuthenticatorActivity::class.java, arrayOf())
        // CLEAR_TASK combined with NEW_TASK makes the authenticator the only activity in its task;
        // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        intent.data = null
        // Action and type are copied only when they are non-null, so the new intent keeps its
        // defaults otherwise; clip data is copied as it is.
        this.intent.action?.let { intent.action = it }
        this.intent.type?.let { intent.type = it }
        intent.clipData = this.intent.clipData
        // The original flags are merged only when extras exist, so an intent without extras ends
        // up with just the three flags above. Any extras, such as "exit_mode", are forwarded.
        this.intent.extras?.let {
            intent.putExtras(this.intent)
            intent.flags = intent.flags or this.intent.flags
        }
        startActivity(intent)
        // Passing zero for both animations turns off the transition.
        overridePendingTransition(0, 0)
        finish()
        // Also finishes the activities below this one that share its affinity, so back does not
        // return into the logged-out screens.
        finishAffinity()
    }

    /**
     * Updates only the displayed values; drafts are left alone, so a refresh during editing does
     * not overwrite text being typed.
     */
    override fun displayUserInfo(organizationUser: OrganizationUser, firstTime: Boolean) {
        currentUserName = organizationUser.name
        currentUserPosition = organizationUser.position
        // The elvis falls back to avatarPreview only when avatar is null. For example, avatar
        // "a.jpg" with preview "p.jpg" gives "a.jpg", and a null avatar gives "p.jpg". URI.create
        // throws on a string with invalid URI syntax.
        currentUserUri = (organizationUser.avatar ?: organizationUser.avatarPreview)
            ?.nullIfEmpty()?.let { URI.create(it) }
        // On the first delivery the screen is forced into read-only mode; later deliveries leave
        // the mode as it is.
        if (firstTime) {
            this@AccountActivity.isEditMode = false
        }
    }

    /**
     * Set once in onCreate from the "exit_mode" extra, before the first composition reads it.
     */
    private var exitModeState by mutableStateOf(false)

    /**
     * A stateless dialog that always shows the dialog_exit_content text; the caller decides what
     * confirm, cancel and dismiss do. It is used for both the exit prompt and the logout prompt.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ExitAlertDialog(
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onDismiss: () -> Unit) {
        AlertDialog(
            shape = RoundedCornerShape(2.dp),
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(stringResource(R.string.dialog_confirm), color = Primary
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = onCancel) {
                    Text(stringResource(R.string.dialog_cancel), color = Primary
                    )
                }
            },
            text = { Text(stringResource(R.string.dialog_exit_content), style = MaterialTheme.typography.caption)},
        )
    }

    /**
     * An inline build of the whole account screen: a top bar with back, edit, cancel and save, a
     * bottom bar with the biometrics switch and logout, and a body chosen by isEditMode.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun AccountActivityLayout(){
        val controller = LocalSoftwareKeyboardController.current
        val context = LocalContext.current
        // Held with remember, so it survives recomposition but not recreation of the activity.
        var showLogoutDialog by remember { mutableStateOf(false) }

        // Both buttons return RESULT_OK and differ only in the boolean "exit_result" extra, so the
        // caller must read the extra rather than the result code.
        if (exitModeState){
            val onConfirm = {
                val result =  Intent().putExtra("exit_result", true)
                setResult(RESULT_OK, result)
                finish()
            }
            val onCancel = {
                val result =  Intent().putExtra("exit_result", false)
                setResult(RESULT_OK, result)
                finish()
            }
            // Dismissing does nothing, so a tap outside leaves the dialog open; only the two
            // buttons close the screen.
            val onDismiss = {}

            ExitAlertDialog(onConfirm, onCancel, onDismiss)
        }

        if (showLogoutDialog){
            // Confirming only emits the logout signal; the screen is left when displayLogout is
            // called.
            val onConfirm = {
                logoutClicksSubject.onSignal()
                showLogoutDialog = false
            }
            val onCancel = { showLogoutDialog = false }
            val onDismiss = { showLogoutDialog = false }

            ExitAlertDialog(onConfirm, onCancel, onDismiss)
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = {
                        AccountSettingsElevation {
                            // In edit mode, back leaves editing and drops the drafts; otherwise it
                            // closes the activity.
                            IconButton(onClick = {
                                if (isEditMode) isEditMode = false
                                else finish()
                            }) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_arrow_back_24),
                                    contentDescription = stringResource(
                                        id = R.string.back_button_content_description
                                    )
                                )
                            }
                        }
                    },
                    title = {
                        if (isEditMode) {
                            Row(modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically) {
                                Text(text = stringResource(id = R.string.account_title), fontSize = 20.sp)
                                Row(modifier = Modifier.wrapContentWidth(),
                                    horizontalArrangement = Arrangement.End) {
                                    //Cancel button
                                    AccountSettingsElevation {
                                        IconButton(onClick = { isEditMode = false }) {
                                            Icon(
                                                modifier = Modifier
                                                    .size(20.dp)
                                                    .padding(end = 10.dp),
                                                painter = painterResource(id = R.drawable.ic_close_24),
                                                contentDescription = stringResource(id = R.string.cancel_button_content_description)
                                            )
                                        }
                                    }
                                    //Save button
                                    AccountSettingsElevation {
                                        // Builds a partial update in which null means unchanged.
                                        // For example, with current name "Ann" and position "Dev",
                                        // drafts "Ann" and "Lead" give name null and position
                                        // "Lead".
                                        IconButton(onClick = {
                                            var name: String? = null
                                            var position: String? = null
                                            var avatar: URI? = null
                                            if (editUserName != currentUserName) {
                                                name = editUserName
                                            }
                                            if (editUserPosition != currentUserPosition) {
                                                position = editUserPosition
                                            }
                                            if (editUserUri != currentUserUri) {
                                                avatar = editUserUri
                                            }
                                            val newUserInfo = NewUserInfo(avatar, position, name)
                                            updateUserInfoSubject.onNext(newUserInfo)
                                            isEditMode = false
                                        }) {
                                            Icon(
                                                modifier = Modifier
                                                    .size(20.dp)
                                                    .padding(end = 10.dp),
                                                painter = painterResource(id = R.drawable.ic_baseline_save_24),
                                                contentDescription = stringResource(id = R.string.save_button_content_description)
                                            )
                                        }
                                    }
                                }
                            }
                        } else Text(text = stringResource(id = R.string.account_title), fontSize = 20.sp)
                    },
                    actions = {
                        if (!isEditMode) {
                            AccountSettingsElevation {
                                //Edit button
                                IconButton(onClick = {
                                    editUserName = currentUserName
                                    editUserPosition = currentUserPosition
                                    editUserUri = currentUserUri
                                    isEditMode = true
                                }) {
                                    Icon(
                                        modifier = Modifier
                                            .size(20.dp)
                                            .padding(end = 10.dp),
                                        painter = painterResource(id = R.drawable.ic_baseline_edit_24),
                                        contentDescription = stringResource(id = R.string.edit_button_content_description)
                                    )
                                }
                            }
                        }
                    }
                )
            },
            bottomBar = {
                if (!isEditMode) {
                    AccountSettingsElevation {
                        Row(modifier = Modifier.wrapContentHeight(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .padding(all = 5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                // The switch emits the new value straight away in both directions.
                                Switch(
                                    checked = biometricsSwitchState.value,
                                    onCheckedChange = { checked ->
                                        biometricsSwitchState.value = checked
                                        setEnableBiometricsSubject.onNext(checked)
                                    }
                                )
                                Text(
                                    modifier = Modifier.padding(start = 5.dp),
                                    text = "Biometrics"
                                )
                            }
                            // The logout button only opens the confirmation dialog; the logout
                            // signal is sent from that dialog's confirm button.
                            Button(
                                modifier = Modifier
                                    .fillMaxWidth(0.75f)
                                    .padding(all = 5.dp),
                                onClick = {
                                    showLogoutDialog = true
                                },
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.logout_button_background))) {
                                Text(text = "LOG OUT")
                            }
                        }
                    }
                }
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            }
        ) { paddingValue ->
            Surface(modifier = Modifier.padding(paddingValue)){
                Box(modifier = Modifier.fillMaxSize()){
                    // Read-only mode shows the current values, and edit mode shows the drafts. Its
                    // callbacks write the drafts back, which recomposes this branch with the new
                    // text.
                    when(isEditMode){
                        false -> {
                            UserInfoMode(
                                currentUserName,
                                currentUserPosition,
                                currentUserUri,
                                refreshSubject
                            )
                        }
                        true -> {
                            EditMode(
                                editUserName,
                                editUserPosition,
                                editUserUri,
                                onNameChange = { text -> editUserName = text },
                                onPositionChange = { text -> editUserPosition = text },
                                onUriChange = { uri -> editUserUri = uri },
                                onClearFocus = { controller?.hide() }
                            )
                        }
                    }

                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back press in edit mode only leaves editing; the next one follows the normal
        // back behavior.
        if (isEditMode) {
            isEditMode = false
            return
        }
        super.onBackPressed()
    }

    /**
     * Registered in a property initializer, during construction and so before the activity starts,
     * as the result API requires. When the picker returns no data, the draft avatar stays
     * unchanged.
     */
    private val loadAvatarContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { editUserUri = URI.create(it.toString()) }
        }
    /**
     * Emits on the same subject that backs refreshAction.
     */
    fun refresh() = refreshSubject.onSignal()

    /**
     * Opens a content picker limited to "image/jpeg"; the chosen item arrives through
     * loadAvatarContract.
     */
    fun onAvatarEditClick() =
        loadAvatarContract.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/jpeg"))

    fun onNameChanged(text: String) {
        editUserName = text
    }

    fun onPositionChanged(text: String) {
        editUserPosition = text
    }

    /**
     * Enters edit mode with the current values; the second click sends the fields that differ
     * from them (null for unchanged) and leaves edit mode, as the save button does.
     */
    fun onEditClick(keyboardController: SoftwareKeyboardController?) {
        if (!isEditMode) {
            editUserName = currentUserName
            editUserPosition = currentUserPosition
            editUserUri = currentUserUri
            isEditMode = true
            return
        }
        // The keyboard is hidden before the save, so it does not stay open over the read-only
        // layout.
        keyboardController?.hide()
        // The named arguments give the same partial update as the save button: takeIf turns any
        // unchanged field into null.
        updateUserInfoSubject.onNext(NewUserInfo(
            avatar = editUserUri.takeIf { it != currentUserUri },
            position = editUserPosition.takeIf { it != currentUserPosition },
            name = editUserName.takeIf { it != currentUserName }
        ))
        isEditMode = false
    }

    fun onPasswordClick() = startActivity<ChangePasswordActivity>()

    /**
     * Starts from the given context rather than the activity, so a composable can pass its
     * LocalContext.
     */
    fun onPinClick(context: Context) = context.startActivity<CreatePINCodeActivity>()

    /**
     * Turning biometrics on goes through the biometric prompt, whose success switches it on;
     * turning it off needs no prompt.
     */
    fun onBiometricsClick() {
        if (biometricsSwitchState.value) {
            biometricsSwitchState.value = false
            setEnableBiometricsSubject.onNext(false)
        } else biometrics.auth()
    }

    fun onNotificationsClick() = startActivity<SettingsNotificationsActivity>()

    /**
     * The account screen: profile card and settings rows, the logout row with its confirmation,
     * and the exit-mode dialog.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun AccountActivityContent() {
        // Despite its name, this flag controls the logout confirmation; it is passed to the bottom
        // bar, which shares the same state holder.
        val showExitDialog = remember { mutableStateOf(false) }
        if (exitModeState) {
            // Has the same exit-mode behavior as in AccountActivityLayout: each button returns
            // RESULT_OK with "exit_result" true or false, and dismissing keeps the dialog open.
            ExitAlertDialog(
                onConfirm = { setResult(RESULT_OK, Intent().putExtra("exit_result", true)); finish() },
                onCancel = { setResult(RESULT_OK, Intent().putExtra("exit_result", false)); finish() },
                onDismiss = {}
            )
        }
        if (showExitDialog.value) {
            // Confirming closes the dialog before emitting the logout signal; cancelling and
            // dismissing only close it.
            AlertDialog(
                onDismissRequest = { showExitDialog.value = false },
                confirmButton = {
                    TextButton(onClick = { showExitDialog.value = false; logoutClicksSubject.onSignal() }, content = exitConfirmLabel)
                },
                dismissButton = { TextButton(onClick = { showExitDialog.value = false }, content = exitCancelLabel) },
                text = exitDialogText
            )
        }
        // The top bar, bottom bar, snackbar host and body are built by separate composables that
        // receive this activity. The !! throws a NullPointerException if no software keyboard
        // controller is available.
        Scaffold(
            topBar = { TopBarContent(this) },
            bottomBar = { RippleThemeContent(this, showExitDialog) },
            snackbarHost = { SnackbarContent(this, snackbarHostState) }
        ) { paddingValues ->
            AccountContent(this, LocalContext.current, LocalSoftwareKeyboardController.current!!, paddingValues)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setContent so the first composition already knows whether to show the exit
        // dialog.
        exitModeState = intent.getBooleanExtra("exit_mode", false)
        setContent {
            AppTheme(backgroundColor = getBackgroundGrayColor()) {
                AccountActivityContent()
            }
        }
    }

    /**
     * Draws the editable name and position fields and the editable avatar box from the draft
     * values passed in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun EditMode(
        editUserName: String,
        editUserPosition: String,
        editUserUri: URI?,
        onNameChange: (String) -> Unit,
        onPositionChange: (String) -> Unit,
        onUriChange: (URI?) -> Unit,
        onClearFocus: () -> Unit) {
        EditUserInfoBox(editUserName, editUserPosition, onNameChange, onPositionChange, onClearFocus)
        // The edit action launches the same "image/jpeg" picker as onAvatarEditClick; delete sets
        // the draft avatar to null through onUriChange.
        UserAvatarBox(
            onEditClick = {
                loadAvatarContract.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/jpeg"))
            },
            onDeleteClick = { onUriChange.invoke(null) },
            uri = editUserUri
        )
    }

    /**
     * Read-only view; the refresh box reports a pull through the subject passed in, which is
     * refreshSubject at the call site.
     */
    @Composable
    fun UserInfoMode(
        currentUserName: String,
        currentUserPosition: String,
        currentUserUri: URI?,
        refreshSubject: Subject<Unit>) {
        RefreshBox(style = RefreshBoxStyle.Transparent, onRefresh = { refreshSubject.onSignal() })
        UserInfoBox(currentUserName, currentUserPosition)
        UserAvatarBox(currentUserUri)
    }

    /**
     * Both overloads use the same "Your avatar" header: this one only displays the image, and the
     * next one adds edit and delete actions.
     */
    @Composable
    fun UserAvatarBox(uri: URI?) = simpleAvatarBox("Your avatar", uri)

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun UserAvatarBox(
        onEditClick: () -> Unit,
        onDeleteClick: () -> Unit,
        uri: URI?) =
        editableAvatarBox("Your avatar", onEditClick, onDeleteClick, uri)


    /**
     * Shows the name, a 10 dp gap and the position inside a fixed-header info box.
     */
    @Composable
    fun UserInfoBox(userName: String, userPosition: String) {
        simpleInfoBox(
            header = stringResource(id = R.string.account_user_info_title),
            body = {
                NameText(userName)
                Spacer(modifier = Modifier.size(10.dp))
                PositionText(userPosition)
            }
        )
    }

    /**
     * Both fields share onClearFocus, so finishing input in either one runs the same action, which
     * at the call sites hides the keyboard.
     */
    @Composable
    fun EditUserInfoBox(
        userName: String,
        userPosition: String,
        onNameChange: (String) -> Unit,
        onPositionChange: (String) -> Unit,
        onClearFocus: () -> Unit) =
        editableInfoBox(
            header = stringResource(id = R.string.account_user_info_title),
            body = {
                EditNameText(
                    userName,
                    inputValue = onNameChange,
                    onClearFocus = onClearFocus
                )
                Spacer(modifier = Modifier.size(10.dp))
                EditPositionText(
                    userPosition,
                    inputValue = onPositionChange,
                    onClearFocus = onClearFocus
                )
            })
}
