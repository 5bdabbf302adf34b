/*
 * Wires the account screen's presenter and biometric prompt into Kodein and supplies small Compose
 * pieces for the profile: bordered info boxes, the avatar, and the name and position as text or as
 * editors. Several pieces reuse others: the editable info box is the plain one, the position
 * editor is the name editor, and the editable avatar wraps the plain avatar in a button. The
 * editors hold no text of their own and show only what the caller passes back in.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.shapeWithBorder
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.pinCode.views.Biometrics
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import java.net.URI

/**
 * Binds the account presenter to this screen.
 */
fun DI.MainBuilder.bindAccountLayer(activity: AccountActivity) {
    // A provider binding builds a new AccountPresenter on each request. The six untagged arguments
    // resolve by type, while the error handler needs the ALL tag to pick one binding among
    // several.
    bind<ScreenObserver>() with provider {
        AccountPresenter(
            activity, instance(), instance(), instance(), instance(), instance(), instance(),
            instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
        )
    }
}

/**
 * Makes the screen's biometric prompt available to its dependencies.
 */
fun Biometrics.module(): DI.MainBuilder.() -> Unit = { bind<Biometrics>() with instance(this@module) }

@Composable
fun AccountSettingsElevation(content: @Composable () -> Unit) = content()

enum class RefreshBoxStyle { Transparent }

/**
 * A pull-to-refresh area over the profile; each pull calls onRefresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshBox(style: RefreshBoxStyle, onRefresh: () -> Unit) {
    val state = rememberPullRefreshState(refreshing = false, onRefresh = onRefresh)
    Box(Modifier.fillMaxWidth().size(0.dp).pullRefresh(state))
}

@Composable
fun simpleInfoBox(header: String, body: @Composable () -> Unit) {
    // Modifier order matters: the first padding sits outside the border as spacing from
    // neighbours, and the second keeps header and body off the frame.
    Column(Modifier.fillMaxWidth().padding(16.dp).shapeWithBorder().padding(16.dp)) {
        Text(header, fontSize = 14.sp, color = textColorSecondary)
        body()
    }
}

@Composable
fun editableInfoBox(header: String, body: @Composable () -> Unit) = simpleInfoBox(header, body)

@Composable
fun simpleAvatarBox(title: String, uri: URI?) {
    // A null uri passes a null imageUrl to Avatar.
    Avatar(name = title, imageUrl = uri?.toString(), fontSize = 40.sp, size = 105.dp)
}

@Composable
fun editableAvatarBox(title: String, onEditClick: () -> Unit, onDeleteClick: () -> Unit, uri: URI?) {
    // The whole avatar acts as the edit button, so a tap anywhere on it calls onEditClick.
    IconButton(onClick = onEditClick) { simpleAvatarBox(title, uri) }
}

@Composable
fun NameText(name: String) = Text(name, fontSize = 16.sp)

/**
 * Uses the same smaller size and secondary colour as the info box headers.
 */
@Composable
fun PositionText(position: String) = Text(position, fontSize = 14.sp, color = textColorSecondary)

/**
 * Each keystroke goes to inputValue while the field keeps showing name, so the caller must feed
 * the new text back into name or typing appears ignored. The Done key calls onClearFocus.
 */
@Composable
fun EditNameText(name: String, inputValue: (String) -> Unit, onClearFocus: () -> Unit) = TextField(
    value = name, onValueChange = inputValue, singleLine = true,
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    keyboardActions = KeyboardActions(onDone = { onClearFocus() })
)

@Composable
fun EditPositionText(position: String, inputValue: (String) -> Unit, onClearFocus: () -> Unit) =
    EditNameText(position, inputValue, onClearFocus)
