package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.ui.graphics.Color

// The app's colours as values, for places that have no composition to read resources in; they
// match values/colors_sharedui.xml.
val Primary = Color(0xFFE53935)
val Red = Color(0xFFE53935)
val TextColorPrimary = Color(0xFF000000)
val TextColorSecondary = Color(0xFFAAAAAA)
val White = Color(0xFFFFFFFF)
val WhiteHalf = Color(0x80FFFFFF)
