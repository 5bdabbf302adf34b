/*
 * Jetpack Compose button composables that draw labelled, icon and outlined buttons from string,
 * colour and drawable resources. Overloads that take resource ids resolve them with stringResource
 * and hand the text to the String versions of ColoredButton and GradientButton, which wrap a
 * Material Button at 38 dp height with 8 dp corners and no elevation. The outlined, filled and
 * padding-free variants are built from a Box with clip, background, border and clickable modifiers
 * instead. Every function is stateless: the caller owns the enabled flag and the click handler.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.cabinet1c.R

/**
 * Resolves the label, then calls the String overload, whose parameter order differs: onClick comes
 * third there, before isRedLabel and isEnable.
 */
@Composable
fun ColoredButton(
    modifier: Modifier,
    @StringRes text: Int,
    isRedLabel: Boolean,
    isEnable: Boolean,
    onClick: () -> Unit,
) {
    ColoredButton(
        modifier, stringResource(text), onClick, isRedLabel, isEnable
    )
}

/**
 * Always passes isRedLabel = false, so an enabled label is TextColorPrimary and never Red.
 */
@Composable
fun GreyButton(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) = ColoredButton(modifier, text, false, enabled, onClick)

/**
 * Unlike the resource-id overload, isRedLabel has no default and must be supplied.
 */
@Composable
fun GreyButton(
    text: String,
    modifier: Modifier = Modifier,
    isRedLabel: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) = ColoredButton(modifier, text, onClick, isRedLabel, enabled)

/**
 * Resolves the label and forwards the optional drawable; with the default null no image follows
 * the text.
 */
@Composable
fun GradientButton(
    modifier: Modifier,
    @StringRes text: Int,
    isEnable: Boolean,
    @DrawableRes drawable: Int? = null,
    onClick: () -> Unit,
) {

    GradientButton(
        modifier = modifier,
        isEnable = isEnable,
        text = stringResource(text),
        drawable = drawable,
        onClick = onClick
    )
}

/**
 * A full-width Material button with a grey_f5 fill. The disabled fill comes from gradient_disable,
 * and the label colour depends on both flags.
 */
@Composable
fun ColoredButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    isRedLabel: Boolean,
    isEnable: Boolean,
) {
    // Fixed height; fillMaxWidth and height are appended after the caller's modifier.
    val height = 38.dp
    val cornerRadius = 8.dp
    val paddingVertical = 0.dp
    val backgroundDisable = colorResource(id = R.color.gradient_disable)
    // Positional PaddingValues means 3 dp horizontal and 0 dp vertical, which leaves the 14 sp
    // label its full height inside 38 dp.
    val contentPadding = PaddingValues(3.dp, paddingVertical)
    // The three zero arguments set the default, pressed and disabled elevations, so the button
    // stays flat in every state.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(cornerRadius),
        contentPadding = contentPadding,
        colors = ButtonDefaults.buttonColors(
            disabledBackgroundColor = backgroundDisable,
            backgroundColor = colorResource(R.color.grey_f5)
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        enabled = isEnable,
        onClick = onClick,
    ) {
        // There is no maxLines or overflow, so a long label can wrap inside the fixed height.
        Text(
            modifier = Modifier,
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = if (isEnable) {
                // Example: enabled with isRedLabel true gives Red and with false gives
                // TextColorPrimary. When disabled the label is TextColorSecondary whatever
                // isRedLabel is.
                if (isRedLabel) Red else TextColorPrimary
            } else TextColorSecondary,
        )
    }
}

/**
 * Paints a transparent enabled background, so any fill behind the label comes from the caller's
 * modifier or the parent. The disabled background is left to the ButtonDefaults value. Unlike
 * ColoredButton it does not force full width.
 */
@Composable
fun GradientButton(
    modifier: Modifier,
    text: String,
    isEnable: Boolean,
    @DrawableRes drawable: Int? = null,
    onClick: () -> Unit
) {
    val height = 38.dp
    val cornerRadius = 8.dp
    val paddingVertical = 0.dp
    // Same 3 dp horizontal and 0 dp vertical padding as ColoredButton.
    val contentPadding = PaddingValues(3.dp, paddingVertical)
    Button(
        modifier = modifier
            .height(height),
        shape = RoundedCornerShape(cornerRadius),
        contentPadding = contentPadding,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Transparent
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        enabled = isEnable,
        onClick = onClick,
    ) {
        // The label is White when enabled and WhiteHalf when disabled, so it needs a dark or
        // coloured backdrop to stay readable.
        Text(
            modifier = Modifier,
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 17.sp,
            color = if (isEnable) White else WhiteHalf,
        )
        // Inside the Button's row the image follows the text directly, with no spacer between
        // them.
        if (drawable != null) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(modifier = Modifier, painter = painterResource(id = drawable), contentDescription = null)
        }
    }
}

/**
 * A 32 dp button with the label followed by an icon. A 1 dp border is always drawn, transparent
 * when strokeColor is null, so the layout is identical with or without a stroke. No disabled
 * background is given, so ButtonDefaults supplies it.
 */
@Composable
fun FlatButtonWithIcon(
    modifier: Modifier,
    @StringRes text: Int,
    @ColorRes colorBackground: Int,
    @ColorRes strokeColor: Int? = null,
    isEnable: Boolean,
    @DrawableRes icon: Int,
    fontWeight: FontWeight? = FontWeight.Medium,
    onClick: () -> Unit
) {
    val height = 32.dp
    val cornerRadius = 8.dp
    // Only horizontal padding is set, so the vertical padding is zero.
    val contentPadding = PaddingValues(horizontal = 3.dp)
    Button(
        modifier = modifier
            .height(height),
        shape = RoundedCornerShape(cornerRadius),
        contentPadding = contentPadding,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(colorBackground),
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        border = BorderStroke(
            width = 1.dp,
            brush = SolidColor(strokeColor?.let { colorResource(it) } ?: Transparent)
        ),
        enabled = isEnable,
        onClick = onClick,
    ) {
        // spacedBy puts 6 dp between the text and the icon, and nothing before the first child or
        // after the last.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // A null fontWeight leaves the weight to the Text's style.
            Text(
                modifier = Modifier,
                text = stringResource(text),
                fontSize = 14.sp,
                fontWeight = fontWeight,
                letterSpacing = 0.sp,
                color = if (isEnable) TextColorPrimary else TextColorSecondary,
            )
            // The icon is decorative, with no content description.
            Image(
                modifier = Modifier,
                painter = painterResource(id = icon),
                contentDescription = null,
            )
        }

    }
}

/**
 * Delegates to the resource-id GradientButton without a drawable, mapping enabled to isEnable.
 */
@Composable
fun AccentButton(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    GradientButton(
        modifier = modifier,
        isEnable = enabled,
        text = text,
        onClick = onClick
    )
}

/**
 * Here modifier has no default, unlike the resource-id overload, so callers must pass it.
 */
@Composable
fun AccentButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    GradientButton(
        modifier = modifier,
        isEnable = enabled,
        text = text,
        onClick = onClick
    )
}

/**
 * A plain Box button with none of the Material Button's built-in minimum size or content padding.
 * The modifier chain runs shadow (clip = false, so the content is not clipped), then an optional
 * border, then the shaped background, then clickable. There is no enabled flag, so the box always
 * reacts to clicks.
 */
@Composable
fun ButtonWithoutOuterPadding(
    onClick: () -> Unit,
    modifier: Modifier,
    paddingsOfContent: Modifier,
    shape: Shape,
    shadowElevation: Dp = 0.dp,
    backgroundColor: Color = Transparent,
    stroke: BorderStroke?,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable RowScope.() -> Unit
) {
    // When stroke is null the then call adds an empty Modifier, so no border is drawn and the
    // chain is otherwise the same.
    Box(
        modifier = modifier
            .shadow(
                elevation = shadowElevation,
                shape = shape,
                clip = false,
            )
            .then(
                stroke
                    ?.let { borderStroke ->
                        Modifier.border(borderStroke, shape)
                    }
                    ?: Modifier
            )
            .background(color = backgroundColor, shape = shape)
            .clickable { onClick() },
        contentAlignment = contentAlignment
    ) {
        // paddingsOfContent is applied to the inner Row, so that padding sits inside the
        // background and the click area.
        Row(
            content = content,
            modifier = paddingsOfContent,
            verticalAlignment = Alignment.CenterVertically,
        )
    }
}

/**
 * The label comes first and the icon follows it, because GradientButton places the drawable after
 * the text.
 */
@Composable
fun AccentButtonWithIcon(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    GradientButton(
        modifier = modifier,
        isEnable = enabled,
        onClick = onClick,
        text = label,
        drawable = icon,
    )
}

/**
 * Forwards to OutlinedImageButton, keeping its defaults of Medium weight and a transparent
 * background.
 */
@Composable
fun ColorOutlinedImageButton(
    modifier: Modifier,
    @StringRes text: Int? = null,
    @ColorRes colorText: Int? = null,
    @DrawableRes drawable: Int,
    textFontSize: TextUnit = 15.sp,
    cornerRadius: Dp,
    enable: Boolean,
    onClick: () -> Unit
) {
    OutlinedImageButton(
        modifier = modifier,
        text = text,
        colorText = colorText,
        drawable = drawable,
        textFontSize = textFontSize,
        cornerRadius = cornerRadius,
        enable = enable,
        onClick = { onClick() }
    )
}

/**
 * The modifier chain goes clip, background, grey_aa border, wrapContentSize, clickable, padding.
 * The rounded clip also shapes the RectangleShape background. Because padding comes after
 * clickable, the 16 by 7 dp padding is part of the click target.
 */
@Composable
fun OutlinedImageButton(
    modifier: Modifier,
    @StringRes text: Int?,
    @DrawableRes drawable: Int,
    textFontSize: TextUnit,
    fontWeight: FontWeight? = FontWeight.Medium,
    cornerRadius: Dp,
    @ColorRes colorText: Int?,
    backgroundColor: Color = Transparent,
    enable: Boolean, onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(cornerRadius))
            .background(
                color = backgroundColor,
                shape = RectangleShape,
            )
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.grey_aa),
                shape = RoundedCornerShape(cornerRadius)
            )
            .wrapContentSize()
            .clickable(enabled = enable) { onClick() }
            .padding(horizontal = 16.dp, vertical = 7.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // wrapContentSize lets the row take only the width of the icon and the optional label.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.wrapContentSize()
        ) {
            Image(
                painter = painterResource(id = drawable),
                contentDescription = null,
            )
            // The label appears only when both ids are non-null. Example: text set and colorText
            // null gives an icon-only button with no spacer.
            if (text != null && colorText != null) {
                Spacer(Modifier.width(4.dp))
                // The label is limited to two lines and ends with an ellipsis when cut.
                Text(
                    modifier = Modifier,
                    text = stringResource(id = text),
                    fontSize = textFontSize,
                    fontWeight = fontWeight,
                    color = colorResource(id = colorText),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }

    }
}

/**
 * Passes only R.color.red as color, so OutlinedButton's defaults use it for both the border and
 * the text.
 */
@Composable
fun RedOutlinedButton(
    modifier: Modifier,
    @StringRes text: Int,
    textSize: TextUnit = 15.sp,
    cornerRadius: Dp = 4.dp,
    enable: Boolean = true,
    onClick: () -> Unit
) {
    OutlinedButton(
        modifier = modifier,
        text = text,
        textFontSize = textSize,
        cornerRadius = cornerRadius,
        color = R.color.red,
        enable = enable,
        onClick = { onClick() }
    )
}

/**
 * borderColor and textColor default to color, so one id styles both unless a caller overrides
 * them. The height is fixed at 32 dp, and clickable comes before the 14 dp horizontal padding, so
 * the padding is clickable too.
 */
@Composable
fun OutlinedButton(
    modifier: Modifier,
    @StringRes text: Int,
    textFontSize: TextUnit = 15.sp,
    fontWeight: FontWeight? = FontWeight.Medium,
    cornerRadius: Dp,
    @ColorRes color: Int,
    @ColorRes borderColor: Int = color,
    @ColorRes textColor: Int = color,
    backgroundColor: Color = Transparent,
    enable: Boolean = true,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(cornerRadius))
            .background(
                color = backgroundColor,
                shape = RectangleShape,
            )
            .border(
                width = 1.dp,
                color = colorResource(id = borderColor),
                shape = RoundedCornerShape(cornerRadius)
            )
            .height(32.dp)
            .clickable(enabled = enable) { onClick() }
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) centres the label even though the Box's contentAlignment is TopStart.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(id = text),
            fontSize = textFontSize,
            color = colorResource(id = textColor),
            fontWeight = fontWeight,
        )
    }
}

/**
 * fillMaxWidth(1f) is appended after the caller's modifier, and the green fill is clipped to the
 * rounded shape. When enable is false the click handler is not invoked.
 */
@Composable
fun GreenFilledButton(
    modifier: Modifier,
    @StringRes text: Int,
    cornerRadiusDp: Dp = 4.dp,
    enable: Boolean = true,
    onClick: () -> Unit
) {
    Box(modifier = modifier
        .fillMaxWidth(1f)
        .clip(
            RoundedCornerShape(cornerRadiusDp)
        )
        .background(color = colorResource(id = R.color.green))
        .height(32.dp)
        .clickable(enabled = enable) { onClick.invoke() },
        contentAlignment = Alignment.TopStart
    ) {
        // The text colour is fixed to Color.White, not a resource, and the label is centred with
        // align.
        Text(
            modifier = Modifier
                .align(Alignment.Center),
            text = stringResource(id = text),
            color = Color.White, fontSize = 15.sp,
            fontWeight = FontWeight.Medium

        )
    }
}
