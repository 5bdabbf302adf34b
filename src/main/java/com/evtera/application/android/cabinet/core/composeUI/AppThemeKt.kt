/*
 * Wraps MaterialTheme with the app's light palette and type scale built from color resources. It
 * also exposes composable accessors for other named resource colors, in both function and property
 * form. Every default reads resources during composition, so AppTheme and each accessor can only
 * be called from composable code. A caller who passes a palette, type scale or shape set replaces
 * that whole group, and the other groups keep their defaults.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

/**
 * backgroundColor reaches the theme only through the default colors, so passing colors leaves it
 * unused, and a custom palette must set its own background.
 */
@Composable
fun AppTheme(
    backgroundColor: Color = Color.White,
    colors: Colors = lightColors(
        primary = colorResource(R.color.red),
        secondary = colorResource(R.color.yellow),
        background = backgroundColor,
        error = colorResource(R.color.red),
        onSecondary = colorResource(R.color.black),
        onBackground = colorResource(R.color.black),
        onSurface = colorResource(R.color.black),
    ),
    typography: Typography = Typography(
        body1 = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            color = colorResource(R.color.black),
            letterSpacing = 0.sp,
        ),
        subtitle1 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
        ),
        h6 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp,
            color = colorResource(R.color.black),
            letterSpacing = 0.sp,
        )
    ),
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit,
) {
    // The shapes default reads MaterialTheme.shapes before this call, that is from any enclosing
    // theme, so a nested AppTheme keeps the outer theme's shapes.
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content,
    )

}

/**
 * Each accessor resolves its color resource from the current context's resources on every call.
 */
@Composable
fun getTextColorPrimary() = colorResource(R.color.black)


@Composable
fun getTextColorGrey6B() = colorResource(R.color.grey_6b)

@Composable
fun getTextColorDarkGreyNeutral() = colorResource(R.color.dark_gray_neutral)


@Composable
fun getBorderGrayColor() = colorResource(id = R.color.flat_card_border_grey)

@Composable
fun getBackgroundGrayColor() = colorResource(id = R.color.window_background_grey)

@Composable
fun getTextColorSecondary() = colorResource(id = R.color.grey_aa)

@Composable
fun getTextColorRed() = colorResource(id = R.color.red)

// Property spellings of the helpers above, as most callers import them.
val textColorPrimary: Color @Composable @JvmName("textColorPrimary") get() = getTextColorPrimary()
val textColorGrey6B: Color @Composable @JvmName("textColorGrey6B") get() = getTextColorGrey6B()
val textColorDarkGreyNeutral: Color @Composable @JvmName("textColorDarkGreyNeutral") get() = getTextColorDarkGreyNeutral()
val borderGrayColor: Color @Composable @JvmName("borderGrayColor") get() = getBorderGrayColor()
val backgroundGrayColor: Color @Composable @JvmName("backgroundGrayColor") get() = getBackgroundGrayColor()
val textColorSecondary: Color @Composable @JvmName("textColorSecondary") get() = getTextColorSecondary()
val textColorRed: Color @Composable @JvmName("textColorRed") get() = getTextColorRed()
