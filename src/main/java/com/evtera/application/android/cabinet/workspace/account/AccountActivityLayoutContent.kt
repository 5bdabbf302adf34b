/*
 * Draws the account screen as a scrollable column inside a full-size box: a round avatar, a
 * bordered card with name and position fields and an edit toggle, then a list of settings buttons,
 * with a loading layer stacked on top. All values are read from the AccountActivity passed in, and
 * each user action is handed back to one of its handler methods, so the composable itself keeps
 * only the scroll position. The activity's isEditMode flag decides whether each part shows the
 * current or the edit values and whether the fields accept input. Which settings buttons appear
 * depends on the user type and on the device having biometric sensors.
 */
package com.evtera.application.android.cabinet.workspace.account

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.android.cabinet.core.composeUI.drawUnderline
import com.evtera.application.android.cabinet.core.composeUI.shapeWithBorder
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.organizations.view.FlatCardButton
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.cabinet1c.R

/**
 * Of paddingValues only the bottom inset is used. The context is used only for the PIN button's
 * handler. When keyboardController is null, the Done key does nothing, because each call to hide()
 * goes through a safe call.
 */
@Composable
fun AccountActivityLayoutContent(
    paddingValues: PaddingValues,
    activity: AccountActivity,
    context: Context,
    keyboardController: SoftwareKeyboardController?
) {
    // Passing the modifier through let into the Box works the same as handing
    // Modifier.fillMaxSize() to it directly. The Box fills the screen so that the loading layer,
    // drawn after the column, can cover everything.
    Modifier
        .fillMaxSize()
        .let {
            Box(
                modifier = it,
                contentAlignment = Alignment.TopStart
            ) {
                // The padding comes after verticalScroll, so it sits inside the scrolled content.
                // The bottom inset therefore scrolls with the content and lets the last button be
                // scrolled clear of it. The top padding is a fixed 16.dp rather than the inset's
                // top value.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = paddingValues.calculateBottomPadding()
                        ),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The circle clip applies to every child. This keeps both the avatar and the
                    // dark edit layer inside the same 105.dp circle.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .size(105.dp)
                            .clip(CircleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // In edit mode the avatar previews the unsaved name and photo. Otherwise
                        // it shows the current ones. A null Uri passes a null imageUrl.
                        Avatar(
                            name = if (activity.isEditMode) {
                                activity.editUserName
                            } else {
                                activity.currentUserName
                            },
                            imageUrl = if (activity.isEditMode) {
                                activity.editUserUri?.toString()
                            } else {
                                activity.currentUserUri?.toString()
                            },
                            fontSize = 40.sp,
                            size = 105.dp
                        )
                        // The edit layer exists only in edit mode, so onAvatarEditClick can only
                        // be reached while editing. Because it is drawn after the Avatar in the
                        // same Box, it covers the avatar with semi-transparent black and centres
                        // the edit icon without scaling it up.
                        if (activity.isEditMode) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_avatar_edit),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0xa6000000), RectangleShape)
                                    .clickable {
                                        activity.onAvatarEditClick()
                                    },
                                contentScale = ContentScale.Inside
                            )
                        }
                    }
                    // The first padding adds a 10.dp gap above the border, since it is applied
                    // before shapeWithBorder. The second padding, applied after it, adds 16.dp of
                    // space inside the border.
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth()
                            .shapeWithBorder()
                            .padding(16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The 32.dp horizontal padding keeps the centred text from running under
                        // the edit icon, which is aligned to the card's top end.
                        Column(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 32.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // onNameChanged is wired up in both modes. Because enabled follows
                            // isEditMode, though, typing is only possible while editing. The
                            // decorationBox draws only the inner field, so there is no label,
                            // placeholder or default frame. The underline modifier is the only
                            // visual edge of the field.
                            BasicTextField(
                                value = if (activity.isEditMode) {
                                    activity.editUserName
                                } else {
                                    activity.currentUserName
                                },
                                onValueChange = { text -> activity.onNameChanged(text) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .drawUnderline(
                                        color = if (activity.isEditMode) {
                                            colorResource(id = R.color.grey_ea)
                                        } else {
                                            Color.Transparent
                                        }
                                    ),
                                enabled = activity.isEditMode,
                                textStyle = LocalTextStyle.current.copy(
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center
                                ),
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Words,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = {
                                        keyboardController?.hide()
                                    }
                                ),
                                singleLine = true,
                                decorationBox = { innerTextField -> innerTextField() }
                            )
                            // The position field mirrors the name field and goes through
                            // onPositionChanged. It differs only in its smaller text, its
                            // secondary colour and its sentence rather than word capitalisation.
                            BasicTextField(
                                value = if (activity.isEditMode) {
                                    activity.editUserPosition
                                } else {
                                    activity.currentUserPosition
                                },
                                onValueChange = { text -> activity.onPositionChanged(text) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .drawUnderline(
                                        color = if (activity.isEditMode) {
                                            colorResource(id = R.color.grey_ea)
                                        } else {
                                            Color.Transparent
                                        }
                                    ),
                                enabled = activity.isEditMode,
                                textStyle = LocalTextStyle.current.copy(
                                    color = textColorSecondary,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                ),
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = {
                                        keyboardController?.hide()
                                    }
                                ),
                                singleLine = true,
                                decorationBox = { innerTextField -> innerTextField() }
                            )
                        }
                        // The same image acts as both the enter-edit and the confirm control. Its
                        // icon changes with isEditMode, and every tap goes to onEditClick along
                        // with the keyboard controller, which may be null. clickWithoutRipple
                        // means the tap shows no ripple.
                        Image(
                            painter = painterResource(
                                id = if (activity.isEditMode) {
                                    R.drawable.ic_complete
                                } else {
                                    R.drawable.ic_edit
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .align(Alignment.TopEnd)
                                .clickWithoutRipple(true) { activity.onEditClick(keyboardController) }
                        )
                    }
                    // The password button appears for every user type.
                    FlatCardButton(
                        icon = R.drawable.ic_settings_password,
                        string = stringResource(id = R.string.settings_account_password),
                        onClick = { activity.onPasswordClick() }
                    )
                    // The PIN and biometrics buttons appear only when the current user type is
                    // CLIENT. Any other type sees just the password and notifications buttons.
                    if (activity.outsourcerMode.currentUserType == UserType.CLIENT) {
                        FlatCardButton(
                            icon = R.drawable.ic_settings_pin,
                            string = stringResource(id = R.string.settings_account_pin_code),
                            onClick = { activity.onPinClick(context) }
                        )
                        // The biometrics row appears only when the device reports biometric
                        // sensors. Its checked state is read from biometricsSwitchState.value on
                        // each composition, while the tap itself goes to onBiometricsClick.
                        if (activity.biometrics.hasBiometricSensors()) {
                            FlatCardButton(
                                icon = R.drawable.ic_settings_bio,
                                string = stringResource(id = R.string.settings_account_bio_enable),
                                onClick = { activity.onBiometricsClick() },
                                checked = activity.biometricsSwitchState.value
                            )
                        }
                    }
                    // The notifications button comes last for every user type, so the bottom inset
                    // padding sits below it.
                    FlatCardButton(
                        icon = R.drawable.ic_settings_notifications,
                        string = stringResource(id = R.string.settings_account_notifications),
                        onClick = { activity.onNotificationsClick() }
                    )
                }
                // These layers are emitted after the column inside the full-size Box, so they
                // stack on top of all the content above.
                with(activity.loadingView) {
                    // The touch blocker shows for either the progress state or a swipe refresh.
                    // During a refresh alone, input is blocked but no centred spinner is drawn.
                    if (progressBarState.isProgress() || swipeRefreshState.isRefreshing) {
                        // Swallows touches while loading
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickWithoutRipple(true) {}
                        )
                    }
                    // The spinner depends only on the progress state. It is centred in the outer
                    // Box, over whatever part of the column is scrolled into view.
                    if (progressBarState.isProgress()) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
}
