/*
 * Draws date labels over a lazy message list after the list's own content. It draws one pill for
 * each item that starts a new date, plus one for the last visible item, which stays pinned at the
 * edge like a sticky header. Each frame maps the visible list items to VisibleMessage entries,
 * walks them in order, and pushes each label far enough that it never overlaps the one before.
 * Pinned labels fade in while the list scrolls and fade out after it stops. All other labels draw
 * at full opacity.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import android.graphics.BlurMaskFilter
import android.graphics.Paint as NativePaint
import android.graphics.Rect
import android.graphics.RectF
import android.text.format.DateUtils
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.calendar1
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.calendar2
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.android.cabinet.workspace.feed.feedActs.VisibleMessage
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

fun Modifier.drawDateDividers(
    lazyListState: LazyListState,
    pagingItems: List<MessageItem>,
    firstUnreadId: FeedActId?,
    heightDivider: Dp,
    unreadDividerHeight: Dp,
    fontSize: TextUnit = 12.sp,
    shadowElevation: Dp = 4.dp,
): Modifier = composed(
    inspectorInfo = NoInspectorInfo,
) {
    val density = LocalDensity.current
    val heightDividerPx = with(density) { heightDivider.toPx() }
    val unreadDividerHeightPx = with(density) { unreadDividerHeight.toPx() }
    val halfHeightDividerPx = heightDividerPx / 2
    val fontSizePx = with(density) { fontSize.toPx() }
    val minSpaceBetweenDateDividers = with(density) { 6.dp.toPx() }
    val paddingHorizontal = with(density) { 6.dp.toPx() }
    val paddingVertical = with(density) { 3.dp.toPx() }
    val shadowRadiusPx = with(density) { shadowElevation.toPx() }
    // The value goes to 1 at once when scrolling starts. It returns to 0 over 200 ms after a 1.5 s
    // pause once scrolling stops. Only the paints for pinned labels use it.
    val animatedDateAlpha = animateFloatAsState(
        targetValue = if (lazyListState.isScrollInProgress) 1f else 0f,
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = if (lazyListState.isScrollInProgress) {
                0
            } else {
                1500
            },
        ),
        label = "DrawDateDividers_AnimatedAlpha",
    )
    drawWithContent {
        drawContent()
        // This writes a top-level variable on every draw. Visible indices that are missing from
        // pagingItems are skipped.
        visibleItems = lazyListState.layoutInfo.visibleItemsInfo.mapNotNull {
            pagingItems.getOrNull(it.index)?.let { messageState ->
                VisibleMessage(
                    messageId = messageState.message.id,
                    date = messageState.message.date,
                    hasDateDivider = messageState.isShowDate,
                    hasUnreadDivider = messageState.message.id == firstUnreadId,
                    size = it.size,
                    offset = it.offset,
                    index = it.index,
                )
            }
        }

        val contentHeight = size.height
        val centerX = size.width / 2f
        val textPaint = Paint().apply {
            color = FeedColors.dateDividerTextColor
            alpha = FeedColors.dateDividerTextColor.alpha
        }.asFrameworkPaint().apply {
            textSize = fontSizePx
            textAlign = NativePaint.Align.CENTER
        }
        // The WithAlpha copies scale the color's own alpha by the scroll animation. For example, a
        // color alpha of 0.8 with the animation at 0.5 gives 102 out of 255.
        val textPaintWithAlpha = android.graphics.Paint(textPaint).apply {
            alpha = (255f * FeedColors.dateDividerTextColor.alpha * animatedDateAlpha.value).toInt()
        }
        val textBackgroundPaint = Paint().apply {
            color = FeedColors.dateDividerBackColor
            alpha = FeedColors.dateDividerBackColor.alpha
        }.asFrameworkPaint()
        val textBackgroundPaintWithAlpha = android.graphics.Paint(textBackgroundPaint).apply {
            alpha = (255f * FeedColors.dateDividerBackColor.alpha * animatedDateAlpha.value).toInt()
        }
        val shadowPaint = Paint().apply {
            color = FeedColors.dateDividerShadowColor
            alpha = FeedColors.dateDividerShadowColor.alpha
        }.asFrameworkPaint()
        // This blurred shadow keeps the color's full alpha and is used by labels that are not
        // pinned.
        val shadowPaintWithBlur = android.graphics.Paint(shadowPaint).apply {
            maskFilter = BlurMaskFilter(shadowRadiusPx, BlurMaskFilter.Blur.OUTER)
            alpha = (255f * FeedColors.dateDividerShadowColor.alpha).toInt()
        }
        val shadowPaintWithAlpha = android.graphics.Paint(shadowPaint).apply {
            maskFilter = BlurMaskFilter(shadowRadiusPx, BlurMaskFilter.Blur.OUTER)
            alpha = (255f * FeedColors.dateDividerShadowColor.alpha * animatedDateAlpha.value).toInt()
        }
        val textFontMetrics = textPaint.fontMetrics
        // This is half of descent plus ascent. Subtracting it from a center y gives the baseline
        // that centers the text vertically.
        val textCenterOffset = (textFontMetrics.descent + textFontMetrics.ascent) / 2f
        // This is the running lower bound for the next label: the previous label's offset plus its
        // height and any unread divider space.
        var lastDivider = 0f

        drawContext.canvas.nativeCanvas.apply {
            visibleItems.forEachIndexed { index, item ->
                if (item.hasDateDivider || index == visibleItems.lastIndex) {
                    val unreadDividerSpace = when {
                        item.hasUnreadDivider && item.hasDateDivider -> unreadDividerHeightPx
                        else -> 0f
                    }
                    // translatedY is measured upward from the bottom edge, since dividerY =
                    // contentHeight - translatedY + half the divider height. It is clamped to the
                    // draw height and kept past the previous label. Example: contentHeight 1000,
                    // offset 900, size 200 and 6 px spacing give 1106, which clamps to 1000, so
                    // the label centers half a divider height from the top.
                    val y = (item.offset + item.size).toFloat()
                    var translatedY = y + minSpaceBetweenDateDividers - unreadDividerSpace
                    translatedY = kotlin.math.min(translatedY, contentHeight)
                    translatedY = kotlin.math.max(lastDivider, translatedY)
                    val finalHeightDivider = abs((contentHeight) - translatedY)
                    // A label counts as pinned when it lies within 1 px of the top edge. It keeps
                    // full opacity only if its item has its own divider whose natural place is
                    // still less than half a divider height past that edge.
                    val isHeaderAnimate = finalHeightDivider < 1f &&
                        (!item.hasDateDivider || !((y - unreadDividerSpace) < contentHeight + halfHeightDividerPx))

                    val currentTimestamp = item.date.time
                    val nowTimestamp = Date().time
                    // calendar1 and calendar2 are reassigned here for each label and are only used
                    // to compare years.
                    calendar1.time = item.date
                    val currentDate = Date()
                    calendar2.time = currentDate
                    // Whole days come from integer division of epoch milliseconds, so the day
                    // boundary is UTC midnight, not local midnight. A difference of 0 or 1 uses
                    // the relative span string, which is lowercased and then given an upper-case
                    // first letter.
                    val daysBetween = (nowTimestamp / 86400000L - currentTimestamp / 86400000L)
                    val dateString = when {
                        daysBetween < 2 -> DateUtils.getRelativeTimeSpanString(currentTimestamp, nowTimestamp, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString().lowercase()
                        calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) -> SimpleDateFormat("d MMMM", Locale.getDefault()).format(item.date)
                        else -> SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(item.date)
                    }.startWithUpperCase()
                    // This measures into the top-level dateRect, which is reused for every label.
                    textPaint.getTextBounds(dateString, 0, dateString.length, dateRect)
                    // The pill is centered horizontally and vertically on dividerY, with the
                    // padding added around the measured text bounds.
                    val dividerY = halfHeightDividerPx + contentHeight - translatedY
                    val left = centerX - dateRect.width() / 2f - paddingHorizontal
                    val top = dividerY - dateRect.height() / 2f - paddingVertical
                    val right = centerX + dateRect.width() / 2f + paddingHorizontal
                    val bottom = dividerY + dateRect.height() / 2f + paddingVertical

                    val rect = RectF(left, top, right, bottom)
                    // The shadow is drawn first, then the background, then the text, so the text
                    // sits above the pill and the outer blur stays outside it.
                    drawRoundRect(
                        rect,
                        100f,
                        100f,
                        if (isHeaderAnimate) shadowPaintWithAlpha else shadowPaintWithBlur,
                    )
                    drawRoundRect(
                        rect,
                        100f,
                        100f,
                        if (isHeaderAnimate) textBackgroundPaintWithAlpha else textBackgroundPaint,
                    )
                    drawText(
                        dateString,
                        centerX,
                        dividerY - textCenterOffset,
                        if (isHeaderAnimate) {
                            textPaintWithAlpha
                        } else {
                            textPaint
                        },
                    )
                    lastDivider = translatedY + heightDividerPx + unreadDividerSpace
                }
            }
            // The paints are built anew on every draw and cleared once all labels are drawn.
            textPaint.reset()
            textPaintWithAlpha.reset()
            textBackgroundPaint.reset()
            textBackgroundPaintWithAlpha.reset()
            shadowPaint.reset()
            shadowPaintWithBlur.reset()
            shadowPaintWithAlpha.reset()
        }
    }
}

/**
 * This is top-level, so every use of drawDateDividers writes the same list. Each draw replaces it
 * before reading it.
 */
private var visibleItems = emptyList<VisibleMessage>()
private val dateRect = Rect()
