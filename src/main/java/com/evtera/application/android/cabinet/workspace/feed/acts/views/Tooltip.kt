/*
 * Shows an info icon that opens a white speech-bubble tooltip above itself when tapped.
 * AssignmentTooltipElement picks a message from a service's estimation and passes it to
 * TooltipWithIcon, which draws nothing when the message is null. TooltipWithIcon stores the icon's
 * root position in state on each layout pass, and its popup position provider reads that state to
 * center the popup over the icon. Tooltip draws the bubble shape and its text. Tapping the icon
 * toggles the popup, and a back press or a tap outside closes it.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsService
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsServiceEstimation
import com.evtera.cabinet1c.R

@Composable
fun AssignmentTooltipElement(assignmentServices: FeedActOptionsService, @StringRes index: Int, iconSize: Dp) {
    // Only a ROUGH estimation produces a message. Any other value gives null, so TooltipWithIcon
    // renders no icon at all.
    val message = when (assignmentServices.estimation) {
        FeedActOptionsServiceEstimation.ROUGH -> stringResource(R.string.chat_assignment_approximate_value)
        else -> null
    }

    TooltipWithIcon(
        tooltipText = message,
        iconHeight = iconSize
    )
}


@Composable
fun Tooltip(modifier: Modifier?, text: String, wide: Boolean) {
    // A null modifier falls back to the empty Modifier.
    Surface(
        modifier = modifier ?: Modifier,
        shape = GenericShape { size, _ ->
            addRoundRect(
                RoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    cornerRadius = CornerRadius(
                        30f, 30f
                    )
                )
            )
            // After the rounded rectangle, this adds a tail below the bottom edge. With width 100
            // and height 40, the path runs from (30,40) to (40,50), curves through control point
            // (50,60) to (60,50), and ends at (70,40).
            moveTo(size.width/2 - 20f, size.height)
            lineTo(size.width/2  - 20f/2, size.height + 20f/2)
            quadraticBezierTo(size.width/2, size.height + 20f, size.width/2 + 20f/2, size.height + 20f/2)
            lineTo(size.width/2  + 20f, size.height)
        },
        color = Color.White,
        elevation = 3.dp
    ) {
        // Text width is capped at 200dp when wide, otherwise 100dp. Text past three lines is cut
        // with an ellipsis.
        Text(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(vertical = 8.dp)
                .sizeIn(maxWidth = if(wide) 200.dp else 100.dp),
            text = text,
            color = colorResource(id = R.color.black),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 14.4.sp
            )
        )
    }
}

@Composable
fun TooltipWithIcon(tooltipText: String?, modifier: Modifier = Modifier, iconHeight: Dp = 15.dp) {
    // The function returns before any remember call, so a null text emits nothing.
    if (tooltipText == null) return

    // The icon size is converted to whole pixels so it can be added to the integer offsets below.
    val iconSizeInPx = with(LocalDensity.current) { iconHeight.toPx().toInt() }
    val context = LocalContext.current
    val screenWidth = context.resources.displayMetrics.widthPixels

    // The icon's root position is written by onGloballyPositioned and read by the position
    // provider. It stays (0,0) until the first layout.
    var currentCoordinates by remember { mutableStateOf(IntOffset(0,0)) }

    var showPopup by remember { mutableStateOf(false) }

    // Places the popup centered above the icon
    val currentPopupPositionProvider = object: PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize
        ): IntOffset {
            // The popup's left edge is the icon's left edge, minus half the popup width, plus half
            // the icon width. With the icon at 300, an icon of 40px and a popup 200px wide, x is
            // 300 - 100 + 20 = 220.
            val x = currentCoordinates.x + (0 - popupContentSize.width/2)  + iconSizeInPx/2 //would be great if avoid/consider windowSize.width
            // This takes the vertical middle of the anchor bounds and subtracts the popup height
            // and the icon size. With the anchor spanning 500 to 540, a popup 80 tall and an icon
            // of 40, y is 20 + 500 - 80 - 40 = 400.
            val y = (anchorBounds.bottom - anchorBounds.top)/2 + anchorBounds.top - popupContentSize.height - iconSizeInPx //would be great if avoid/consider windowSize.height
            return IntOffset(x, y)
        }
    }

    Icon(
        modifier = modifier.requiredSize(iconHeight).onGloballyPositioned { coordinates ->
            currentCoordinates =
                if (coordinates.isAttached) {
                    val coordinatePosition = coordinates.positionInRoot()
                    IntOffset(coordinatePosition.x.toInt(), coordinatePosition.y.toInt())
                } else {
                    // A detached layout resets the stored position to the origin.
                    IntOffset(0, 0)
                }
        }.clickWithoutRipple(true) {
            // Toggling means a second tap on the icon closes the popup.
            showPopup = !showPopup
        },
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        tint = colorResource(id = R.color.blue)
    )

    if(showPopup) {
        // Dismissal only clears showPopup, which removes the Popup on the next composition.
        Popup(popupPositionProvider = currentPopupPositionProvider, onDismissRequest = { showPopup = false }, properties = PopupProperties(dismissOnBackPress = true, dismissOnClickOutside = true)) {
            // The 200 here is in pixels, compared against the icon's root x. With a screen 1080px
            // wide and the icon at x 900, 1080 > 1100 is false, so the narrow 100dp bubble is
            // used.
            val putTipLeft = screenWidth > currentCoordinates.x + 200

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Tooltip(
                    modifier = null,
                    text = tooltipText,
                    wide = putTipLeft,
                )
            }
        }
    }

}
