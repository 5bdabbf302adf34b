/*
 * Holds fixed Compose colors for the feed; the client and outsourcer entries come in pairs where
 * each base color has a slightly darker highlight variant.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.ui.graphics.Color

/**
 * [Object] с всей используемой цветовой палитрой приложения
 */
object FeedColors {
    val clientColor = Color(0xFFE9FFCE)
    val clientHighlightColor = Color(0xFFD0FFCE)

    val outsourcerColor = Color(0xFFFFFFFF)
    val outsourcerHighlightColor = Color(0xFFEAEAEA)

    /**
     * Alpha 0xCC makes the date divider background partly see-through over the content behind it.
     */
    val dateDividerBackColor = Color(0xCCFFFFFF)
    val dateDividerTextColor = Color(0xFF515151)

    val threadLineColor = Color(0xFF515151)

    val threadSummaryColor = Color(0xFFF6F6F6)

    val dateDividerShadowColor = Color(0x1C000000)

    val dividerColor = Color(0xFFE8E8E8)

    val outlineColorEvaluation = Color(0xFF25B8B6)
}
