/*
 * Draws one entry of a closing-document history timeline with Jetpack Compose. HistoryItemView
 * lays out a row with a HistoryIndicator on the left and a text column on the right. The indicator
 * is a ring-and-dot marker, plus a vertical connector unless the entry is last. The text column
 * shows a status message, then the author's avatar, name and date. The message is picked by a when
 * over item.status, using plural resources fetched through quantityStringResource with counts from
 * item.files. isActive only colors the indicator, while highlighted switches both texts between
 * primary and secondary color.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views

import androidx.annotation.PluralsRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.utils.DateTimeUtils
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitHistoryStatus
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitHistory
import com.evtera.cabinet1c.R

import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun HistoryIndicator(isActive: Boolean, activeColor: Color, inactiveColor: Color, isLast: Boolean) {
    val color = if (isActive) activeColor else inactiveColor

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 7dp ring with a 2dp stroke reaches 8dp from the center, which is exactly half of
        // this 16dp canvas, so the ring fits without clipping.
        Canvas(modifier = Modifier.size(16.dp)) {
            val radiusOuter = 7.dp.toPx()
            val radiusInner = 3.dp.toPx()

            drawCircle(
                color = color,
                radius = radiusOuter,
                style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
            )

            drawCircle(
                color = color,
                radius = radiusInner
            )
        }

        // The last entry gets no connector, so the timeline stops at its final marker.
        if (!isLast) {
            // fillMaxHeight works here because the parent Row measures its height with
            // IntrinsicSize.Min, so the line stretches to the height of the text column beside it.
            Canvas(modifier = Modifier
                .fillMaxHeight()
                .width(16.dp)) {
                // x = 8dp is the canvas center, which puts the line directly under the center of
                // the marker above it.
                drawLine(
                    color = color,
                    start = Offset(8.dp.toPx(), 0f),
                    end = Offset(8.dp.toPx(), size.height),
                    strokeWidth = 2.dp.toPx()
                )
            }
        }

    }
}

@Composable
fun HistoryItemView(
    item: DebtDocumentClosingDebitHistory,
    isActive: Boolean,
    highlighted: Boolean,
    isLast: Boolean
) {
    // A missing files object counts as zero files, so the plural lookups below still get a number
    // and pick the zero-quantity form.
    val total = item.files?.amount ?: 0
    val done = item.files?.done ?: 0
    val activeColor = colorResource(R.color.history_active)
    val inactiveColor = colorResource(R.color.history_inactive)

    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        HistoryIndicator(
            isActive = isActive,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
            isLast = isLast
        )

        // offset moves the text up 3dp when drawn without changing its measured size, so the Row's
        // intrinsic height is unaffected.
        Column(
            modifier = Modifier
                .padding(start = 14.dp)
                .offset(y = (-3).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val text = when (item.status) {
                DebtDocumentClosingDebitHistoryStatus.FILES_SENT -> {
                    // The count is passed both as the plural quantity and as the format argument.
                    quantityStringResource(R.plurals.docs_file_send, total, total)
                }

                DebtDocumentClosingDebitHistoryStatus.FILES_DENIED -> {
                    quantityStringResource(R.plurals.docs_file_denied, total, total)
                }

                DebtDocumentClosingDebitHistoryStatus.FILES_APPROVED -> {
                    quantityStringResource(R.plurals.docs_file_approved, total, total)
                }

                DebtDocumentClosingDebitHistoryStatus.FILES_PROCESSING -> {
                    // The plural form is chosen by total, while the format arguments are done and
                    // then total, in that order.
                    quantityStringResource(R.plurals.docs_file_processing, total, done, total)
                }

                // Three cases are handled here. If every file is done, only the done message is
                // shown. If none are done, the whole batch is reported as denied. Otherwise both
                // parts are joined, e.g. total 5 and done 3 gives the done text for 3, then ", ",
                // then the denied text for 2 in lower case.
                DebtDocumentClosingDebitHistoryStatus.FILES_DONE -> {
                    if (total == done) {
                        quantityStringResource(R.plurals.docs_file_done, done, done)
                    } else {
                        if (done == 0) {
                            quantityStringResource(R.plurals.docs_file_denied, total, total)
                        } else {
                            quantityStringResource(R.plurals.docs_file_done, done, done) +
                                    ", " +
                                    quantityStringResource(R.plurals.docs_file_denied, total-done, total-done).lowercase()
                        }
                    }
                }

                DebtDocumentClosingDebitHistoryStatus.SUSPENSION_STARTED -> {
                    val date = item.suspensionDate
                    // Without a suspension date the entry's message is an empty string rather than
                    // a partly filled template.
                    if (date == null) ""
                    else stringResource(
                        R.string.docs_history_status_suspension_started,
                        fullDateFormat.format(date)
                    )
                }

                DebtDocumentClosingDebitHistoryStatus.SUSPENSION_ENDED -> {
                    stringResource(R.string.docs_history_status_suspension_ended)
                }

                DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_REQUESTED  -> {
                    stringResource(R.string.docs_history_status_assignment_requested)
                }

                DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_APPROVED -> {
                    stringResource(R.string.docs_history_status_assignment_approved)
                }

                DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_DENIED -> {
                    stringResource(R.string.docs_history_status_assignment_denied)
                }
            }

            Text(
                text = text,
                color = if (highlighted) textColorPrimary else textColorSecondary,
                fontSize = 16.sp
            )

            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // let only binds the author as it for the Avatar arguments.
                item.author.let {
                    Avatar(
                        name = it.name,
                        imageUrl = it.avatarUrl,
                        fontSize = 10.sp,
                        size = 20.dp
                    )
                }

                // Both formats are given the same pattern, so whichever one getDateString picks,
                // the date appears as day.month.year hours:minutes in the default locale.
                Text(
                    text = item.author.name + ", " +
                            DateTimeUtils.getDateString(
                                date = item.date,
                                timeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()),
                                dateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
                            ),
                    color = if (highlighted) textColorPrimary else textColorSecondary,
                    fontSize = 12.sp
                )
            }

            // The gap is added only between entries, so the list does not end with trailing space.
            if (!isLast) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Reads Resources from the current composition's Context and calls getQuantityString. quantity
 * selects the locale's plural form and formatArgs fill the placeholders, so the two can differ, as
 * the processing case does.
 */
@Composable
fun quantityStringResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    val resources = LocalContext.current.resources
    return resources.getQuantityString(id, quantity, *formatArgs)
}
